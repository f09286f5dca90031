// Stand-in for Minecraft 1.20.1's AirAndWaterRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft, a solid pick is rejected here, not moved up.
 */
public class AirAndWaterRandomPos {
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int horizontal, int vertical, int yOffset, double x, double z, double angle) {
        return RandomPos.pick(mob, horizontal, vertical, yOffset, new Vec3(x, 0.0D, z), angle,
                pos -> mob.m_9236_().m_8055_(pos).m_60795_() || !mob.m_9236_().m_6425_(pos).m_76178_());
    }
}
