/*
 * Defines a small ground animal entity with a GeckoLib animation controller, four AI goals, a
 * fixed MobType and a ground spawn rule built in the same form as Frog's. Its attributes build on
 * the Monster base builder.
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Ladybug extends KikorikiAnimal implements GeoEntity {

    /**
     * One cache per ladybug instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public Ladybug(EntityType<? extends Ladybug> type, Level worldIn) {
        super(type, worldIn);
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller named "controller" with a transition length of 0, driven by predicate.
        controllerRegistrar.add(new AnimationController<>(
                this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * No super call, so only these four goals are registered; at priorities 1 to 4, PanicGoal
     * outranks FloatGoal, and looking around ranks above strolling.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1));
    }

    /**
     * f_22279_ is 0.25 and f_22276_ is 2.0; every other attribute keeps the Monster base builder's
     * value.
     */
    public static AttributeSupplier.Builder createLadybugAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22276_, 2D);
    }

    /**
     * Every ladybug reports the same MobType, f_21642_, with no state checked.
     */
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    public static void init() {
        // Same conditions as Frog: the config flag, the block below pos in the spawn tag, and
        // m_45524_(pos, 0) above 8. A value of exactly 8 fails.
        SpawnPlacements.m_21754_(KikorikiEntities.LADYBUG.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entity, level, type, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld
                        && level.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_ANIMALS_CAN_SPAWNS)
                        && level.m_45524_(pos, 0) > 8);
    }

}
