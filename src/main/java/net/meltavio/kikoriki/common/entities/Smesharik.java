package net.meltavio.kikoriki.common.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.meltavio.kikoriki.init.KikorikiBlocks;

/**
 * Base of every tameable character: the main and minor characters and their babies.
 */
public abstract class Smesharik extends TamableAnimal {
    protected Smesharik(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
        // Most characters register OpenDoorGoal, which only runs on a navigation that may open
        // doors.
        if (this.m_21573_() instanceof GroundPathNavigation navigation) {
            navigation.m_26477_(true);
        }
    }

    /**
     * Spawning is allowed only when the block directly below pos is the mod's grass block. The
     * other arguments are ignored.
     */
    public static boolean canSmesharikSpawn(EntityType<? extends TamableAnimal> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Heals 1 point every 300 ticks (15 seconds at 20 ticks per second) while below max
        // health. The tick count > 0 check skips tick 0.
        if (this.f_19797_ > 0 && this.f_19797_ % 300 == 0 && this.m_21223_() < this.m_21233_()) {
            this.m_5634_(1.0F);
        }
    }

    /**
     * What a fed item heals: its food's nutrition, or 10 for an item that is no food, as Bibi
     * heals from an iron ingot.
     */
    protected float healingOf(ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(this);
        return food != null ? food.m_38744_() : 10.0F;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        return null;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }
}
