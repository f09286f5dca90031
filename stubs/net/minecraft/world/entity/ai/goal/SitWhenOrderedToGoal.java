// Stand-in for Minecraft 1.20.1's SitWhenOrderedToGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** A tame mob ordered to sit takes the sitting pose while on the ground and out of water. */
public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8045_() {
        return this.mob.m_21827_();
    }

    @Override
    public boolean m_8036_() {
        if (!this.mob.m_21824_() || this.mob.m_20072_() || !this.mob.m_20096_()) {
            return false;
        }
        LivingEntity owner = this.mob.m_269323_();
        if (owner != null && this.mob.m_20280_(owner) < 144.0D && owner.m_21188_() != null) {
            return false;
        }
        return this.mob.m_21827_();
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_21837_(true);
    }

    @Override
    public void m_8041_() {
        this.mob.m_21837_(false);
    }
}
