// Stand-in for Minecraft 1.20.1's HoverRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    @Nullable
    public static Vec3 m_148465_(PathfinderMob mob, int horizontal, int vertical, double x, double z, float angle, int maxAbove, int minAbove) {
        // Unlike Minecraft, maxAbove and minAbove are ignored here.
        return RandomPos.pick(mob, horizontal, vertical, 0, new Vec3(x, 0.0D, z), angle,
                pos -> mob.m_9236_().m_8055_(pos).m_60795_() && pos.m_123342_() > mob.m_9236_().m_5736_() - 64);
    }
}
