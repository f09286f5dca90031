/*
 * Abstract monster base that sets an inherited field to 5 on construction and pins several
 * inherited checks to constants: func_225511_J_ and func_213397_c always return false,
 * func_230292_f_ always returns true, and sounds are filed under the hostile category.
 */
package net.meltavio.kikoriki.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public abstract class HostileCreatureEntity extends MonsterEntity implements IMob {
	protected HostileCreatureEntity(EntityType<? extends HostileCreatureEntity> type, World worldIn) {
		super((EntityType<? extends MonsterEntity>) type, worldIn);
		this.field_70728_aV = 5;
	}

	protected boolean func_225511_J_() {
		return false;
	}

	public SoundCategory func_184176_by() {
		return SoundCategory.HOSTILE;
	}

	/**
	 * Ignores the distance argument entirely, so the answer is false for any distance.
	 */
	public boolean func_213397_c(double distanceToClosestPlayer) {
		return false;
	}

	public boolean func_230292_f_(PlayerEntity player) {
		return true;
	}
}
