/*
 * Defines a small ground-walking animal: its constructor only passes through to KikorikiAnimal,
 * m_8099_ fills the goal selector f_21345_ with four behaviours, and createAntAttributes builds
 * its attributes on top of Monster's base builder. init registers a spawn-placement rule for the
 * ANT type and calls KikorikiEntities.ANT.get(), so it depends on that entry being ready whenever
 * it is called.
 */
package net.meltavio.kikoriki.common.entities.animals;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiTags;

public class Ant extends KikorikiAnimal {
	
	public Ant(EntityType<? extends Ant> type, Level worldIn) {
		super(type, worldIn);
	}

	@Override
    protected void m_8099_() {
    	// Lower priority numbers are tried first, so floating at 1 outranks panicking, looking
    	// around and strolling.
    	f_21345_.m_25352_(1, new FloatGoal(this));
        // While panicking the ant moves at 1.25 times its speed, faster than the 1.0D stroll at
        // priority 4.
        f_21345_.m_25352_(2, new PanicGoal(this, 1.25D));
        f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D, 10.0F));
	 }
	
    /**
     * Starts from Monster.m_33035_() and overrides only two attributes, with 0.25 and 2.0; every
     * other attribute keeps the value that builder supplies.
     */
    public static AttributeSupplier.Builder createAntAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22276_, 2.0D);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }
    
    public static void init() {
    	// Spawning needs three things: the config flag on, the block below the spawn position tagged
    	// KIKORIKI_ANIMALS_CAN_SPAWNS, and a value from m_45524_ above 8 at that position. Exactly
    	// 8 blocks the spawn.
    	SpawnPlacements.m_21754_(KikorikiEntities.ANT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, serverLevel, reason, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld
                        && serverLevel.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_ANIMALS_CAN_SPAWNS) && serverLevel.m_45524_(pos,0) > 8);
    }

}
