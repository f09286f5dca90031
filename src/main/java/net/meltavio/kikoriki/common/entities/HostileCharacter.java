package net.meltavio.kikoriki.common.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the bosses. They never despawn, not even in peaceful.
 */
public abstract class HostileCharacter extends Monster {
	protected HostileCharacter(EntityType<? extends HostileCharacter> type, Level worldIn) {
		super(type, worldIn);
	}

	@Override
	protected boolean m_8028_() {
		return false;
	}

	/**
	 * Returns false for any distance.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}
}
