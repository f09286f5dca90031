// Stand-in for Minecraft 1.20.1's MoveTowardsTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks toward the target while it is within the distance. */
public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    private LivingEntity target;
    private final double speedModifier;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within) {
        this.mob = mob;
        this.speedModifier = speed;
        this.within = within;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        return this.target != null && this.target.m_20280_(this.mob) <= this.within * this.within;
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_() && this.target.m_6084_() && this.target.m_20280_(this.mob) < this.within * this.within;
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8056_() {
        // This stub paths straight to the target itself, while Minecraft's goal walks to a random
        // spot picked toward the target.
        this.mob.m_21573_().m_5624_(this.target, this.speedModifier);
    }
}
