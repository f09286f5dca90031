// Stand-in for Minecraft 1.20.1's RandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Random places near a mob, optionally within an angle around a direction; the mob's walk-target value picks the best of ten. */
public class RandomPos {
    @Nullable
    static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, int yOffset, @Nullable Vec3 direction, double angle,
            java.util.function.Predicate<BlockPos> accept) {
        Vec3 best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            double x, z;
            if (direction != null) {
                double heading = Math.atan2(direction.f_82481_, direction.f_82479_) - Math.PI / 2.0D
                        + (mob.m_217043_().m_188500_() * 2.0D - 1.0D) * angle;
                double distance = Math.sqrt(mob.m_217043_().m_188500_()) * horizontal * Math.sqrt(2.0D);
                x = -distance * Math.sin(heading);
                z = distance * Math.cos(heading);
                if (Math.abs(x) > horizontal || Math.abs(z) > horizontal) continue;
            } else {
                x = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
                z = mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            }
            int y = mob.m_217043_().m_188503_(2 * vertical + 1) - vertical + yOffset;
            // When the mob has a home restriction and a range above one, the game's version moves
            // each try toward that home; this stub ignores restrictions.
            BlockPos pos = BlockPos.m_274561_(mob.m_20185_() + x, mob.m_20186_() + y, mob.m_20189_() + z);
            if (!accept.test(pos)) continue;
            float value = mob.m_21692_(pos);
            if (value > bestValue) {
                bestValue = value;
                best = Vec3.m_82539_(pos);
            }
        }
        return best;
    }
}
