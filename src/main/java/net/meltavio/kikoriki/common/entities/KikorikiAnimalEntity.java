/*
 * Abstract animal base whose spawn weighting and spawn rule both hinge on the mod's grass block
 * lying directly under the position; func_241840_a yields no entity.
 */
package net.meltavio.kikoriki.common.entities;

import java.util.Random;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.meltavio.kikoriki.init.KikorikiBlocks;

public abstract class KikorikiAnimalEntity extends AnimalEntity {
	protected KikorikiAnimalEntity(EntityType<? extends KikorikiAnimalEntity> type, World level) {
		super((EntityType<? extends AnimalEntity>) type, level);
	}

	@Override
	public float func_205022_a(BlockPos pos, IWorldReader worldIn) {
		// Positions above the mod's grass block score a flat 10; any other position scores the
		// world's func_205052_D value minus 0.5, so 0.7 becomes 0.2.
		return worldIn.func_180495_p(pos.func_177977_b()).func_203425_a(KikorikiBlocks.GRASS_BLOCK) ? 10.0F : worldIn.func_205052_D(pos) - 0.5F;
	}

	public static boolean canKikorikiAnimalSpawn(EntityType<? extends AnimalEntity> animal, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random) {
		// Both tests must pass: mod grass directly below, and the world value func_226659_b_ at
		// pos with argument 0 strictly above 8, so 9 passes while 8 fails.
		return worldIn.func_180495_p(pos.func_177977_b()).func_203425_a(KikorikiBlocks.GRASS_BLOCK) && worldIn.func_226659_b_(pos, 0) > 8;
	}

	@Override
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		// Always returns null; subclasses that need an entity here must override.
		return null;
	}
}
