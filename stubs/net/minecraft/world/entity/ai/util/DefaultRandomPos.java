// Stand-in for Minecraft 1.20.1's DefaultRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        // Minecraft checks navigation, home restriction and path malus; here air above a non-air
        // block suffices.
        return RandomPos.pick(mob, horizontal, vertical, 0, null, 0.0D, pos -> mob.m_9236_().m_8055_(pos).m_60795_() && !mob.m_9236_().m_8055_(pos.m_7495_()).m_60795_());
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        Vec3 direction = mob.m_20182_().m_82546_(awayFrom);
        return RandomPos.pick(mob, horizontal, vertical, 0, direction, Math.PI / 2.0D, pos -> mob.m_9236_().m_8055_(pos).m_60795_());
    }
}
