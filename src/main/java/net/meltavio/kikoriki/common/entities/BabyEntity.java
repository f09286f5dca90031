/*
 * Abstract entity base that adds a conditional panic goal to the inherited goals and supplies an
 * attribute builder with fixed starting values.
 */
package net.meltavio.kikoriki.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.world.World;

public abstract class BabyEntity extends SmesharikEntity {
	protected BabyEntity(EntityType<? extends BabyEntity> type, World world) {
		super(type, world);
	}

	@Override
	protected void func_184651_r() {
		super.func_184651_r();
		// Priority 3 in the goal selector; the anonymous override gates the stock panic goal so it
		// can start only when func_70909_n is false and the normal panic start conditions also
		// pass.
		this.field_70714_bg.func_75776_a(3, new PanicGoal(this, 1.25D) {
			public boolean func_75250_a() {
				return !BabyEntity.this.func_70909_n() && super.func_75250_a();
			}
		});
	}

	/**
	 * Starts from the monster default attribute set and overrides six attributes in turn with
	 * 0.25, 10, 2, 2, 0 and 0.
	 */
	public static AttributeModifierMap.MutableAttribute createBabyAttributes() {
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, 0.25).func_233815_a_(Attributes.field_233818_a_, 10).func_233815_a_(Attributes.field_233823_f_, 2).func_233815_a_(Attributes.field_233826_i_, 2).func_233815_a_(Attributes.field_233827_j_, 0).func_233815_a_(Attributes.field_233820_c_, 0);
	}
}
