package net.meltavio.kikoriki.common.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the babies of the main characters.
 */
public abstract class Baby extends Smesharik {
	protected Baby(EntityType<? extends Baby> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createBabyAttributes() {
		// Starts from Monster's base set and overrides six attributes. Subclasses that register
		// this map inherit both.
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22281_, 2).m_22268_(Attributes.f_22284_, 2).m_22268_(Attributes.f_22285_, 0).m_22268_(Attributes.f_22278_, 0);
	}
}
