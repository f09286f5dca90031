// Stand-in for Minecraft 1.20.1's WaterAvoidingRandomStrollGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Strolls like its parent, except to places in water. */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) {
        super(mob, speed);
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        Vec3 pos = super.m_7037_();
        return pos != null && this.f_25725_.m_9236_().m_6425_(net.minecraft.core.BlockPos.m_274446_(pos)).m_76178_() ? pos : null;
    }
}
