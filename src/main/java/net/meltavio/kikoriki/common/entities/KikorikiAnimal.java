package net.meltavio.kikoriki.common.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.meltavio.kikoriki.init.KikorikiBlocks;

/**
 * Base of the mod's animals.
 */
public abstract class KikorikiAnimal extends Animal {
	protected KikorikiAnimal(EntityType<? extends KikorikiAnimal> type, Level level) {
		super(type, level);
	}

	@Override
	public float m_5610_(BlockPos pos, LevelReader worldIn) {
		// A KikorikiBlocks.GRASS_BLOCK in the position below gives a fixed weight of 10. Anywhere
		// else the weight comes from the light there, so grass is favoured.
		return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get()) ? 10.0F : worldIn.m_220419_(pos);
	}

	@Override
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		// Returns null unless a subclass overrides it.
		return null;
	}
}
