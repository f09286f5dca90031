// Stand-in for Minecraft 1.20.1's NonTameRandomTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** Only while untamed. */
public class NonTameRandomTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final TamableAnimal tamableMob;

    public NonTameRandomTargetGoal(TamableAnimal mob, Class<T> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> selector) {
        super(mob, targetType, 10, mustSee, false, selector);
        this.tamableMob = mob;
    }

    @Override
    public boolean m_8036_() {
        return !this.tamableMob.m_21824_() && super.m_8036_();
    }

    /**
     * The game's goal keeps going while its target conditions still accept the target, without
     * rechecking tameness.
     */
    @Override
    public boolean m_8045_() {
        return !this.tamableMob.m_21824_() && super.m_8045_();
    }
}
