// Stand-in for Minecraft 1.20.1's WalkNodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class WalkNodeEvaluator {
    /** What a walker finds at the block: blocked by it, water, ground to stand on below, or open air. */
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        if (level.m_8055_(pos).m_280555_()) {
            return BlockPathTypes.BLOCKED;
        }
        if (!level.m_6425_(pos).m_76178_()) {
            return BlockPathTypes.WATER;
        }
        return level.m_8055_(pos.m_7495_()).m_280555_() ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
    }
}
