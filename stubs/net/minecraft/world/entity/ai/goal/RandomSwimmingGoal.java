// Stand-in for Minecraft 1.20.1's RandomSwimmingGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Strolls, but only to places in water. */
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = this.f_25725_.m_20183_().m_7918_(this.f_25725_.m_217043_().m_188503_(21) - 10,
                    this.f_25725_.m_217043_().m_188503_(15) - 7, this.f_25725_.m_217043_().m_188503_(21) - 10);
            // Any fluid at the block counts here, while Minecraft instead asks whether water
            // pathfinding can reach the block.
            if (!this.f_25725_.m_9236_().m_6425_(pos).m_76178_()) {
                return Vec3.m_82539_(pos);
            }
        }
        return null;
    }
}
