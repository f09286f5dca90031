package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Now and then, on the ground and out of water, the mob leaps toward a random point up to
 * distance blocks away. It holds MOVE and JUMP, so a sitting mob, whose sit goal holds both, does
 * not leap.
 */
public class RandomLeapGoal extends Goal {
    private final PathfinderMob mob;
    private final int chance;
    private final int distance;

    public RandomLeapGoal(PathfinderMob mob, int chance, int distance) {
        this.mob = mob;
        this.chance = chance;
        this.distance = distance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // One time in chance: 60 for Krash gives about one leap per 60 checks.
        return this.mob.m_20096_() && !this.mob.m_20069_() && this.mob.m_217043_().m_188503_(this.chance) == 0;
    }

    @Override
    public boolean m_8045_() {
        // Ends on landing.
        return !this.mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        RandomSource random = this.mob.m_217043_();
        double angle = random.m_188500_() * Math.PI * 2.0D;
        double length = random.m_188500_() * this.distance;
        this.mob.m_21573_().m_26573_();
        // The upward push of 0.5 keeps the mob about 14 ticks in the air; an eighth of the offset
        // per tick carries it about the offset's length in that time.
        this.mob.m_20334_(Math.cos(angle) * length / 8.0D, 0.5D, Math.sin(angle) * length / 8.0D);
    }
}
