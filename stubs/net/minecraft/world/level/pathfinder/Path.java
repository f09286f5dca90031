// Stand-in for Minecraft 1.20.1's Path: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** The nodes a mob walks through, in order; the next one is the first not yet reached. */
public class Path {
    private final List<BlockPos> nodes;
    private final BlockPos target;
    private int nextNodeIndex;

    public Path(List<BlockPos> nodes, BlockPos target) {
        this.nodes = nodes;
        this.target = target;
    }

    public void m_77374_() {
        ++this.nextNodeIndex;
    }

    public boolean m_77392_() {
        return this.nextNodeIndex >= this.nodes.size();
    }

    public BlockPos m_77406_() {
        return this.nodes.isEmpty() ? null : this.nodes.get(this.nodes.size() - 1);
    }

    public BlockPos m_77400_() {
        return this.target;
    }

    public Vec3 m_77380_(Entity entity) {
        BlockPos node = this.nodes.get(this.nextNodeIndex);
        double offset = (int) (entity.m_20205_() + 1.0F) * 0.5D;
        return new Vec3(node.m_123341_() + offset, node.m_123342_(), node.m_123343_() + offset);
    }
}
