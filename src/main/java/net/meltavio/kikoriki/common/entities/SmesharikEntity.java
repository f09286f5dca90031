/*
 * Base for tameable characters that may spawn only over KikorikiBlocks.GRASS_BLOCK and slowly
 * regain health on their own. It also returns null from func_241840_a and answers false from
 * func_184652_a for every player.
 */
package net.meltavio.kikoriki.common.entities;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.meltavio.kikoriki.init.KikorikiBlocks;

public abstract class SmesharikEntity extends TameableEntity {
    protected SmesharikEntity(EntityType<? extends TameableEntity> type, World worldIn) {
        super(type, worldIn);
    }

    public static boolean canSmesharikSpawn(EntityType<? extends TameableEntity> tameable, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random) {
        // Checks the block state one below pos (func_177977_b) against the mod grass block; the
        // type, reason and random arguments are ignored.
        BlockState blockState = worldIn.func_180495_p(pos.func_177977_b());
        return blockState.func_203425_a(KikorikiBlocks.GRASS_BLOCK);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();

        // The tick counter must be positive and a multiple of 300, so at 20 ticks a second one
        // point is restored every 15 seconds, and nothing happens at full health.
        if (this.field_70173_aa > 0 && this.field_70173_aa % 300 == 0 && this.func_110143_aJ() < this.func_110138_aP()) {
            this.func_70691_i(1.0F);
        }
    }

    public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
        return null;
    }

    public boolean func_184652_a(PlayerEntity player) {
        return false;
    }
}
