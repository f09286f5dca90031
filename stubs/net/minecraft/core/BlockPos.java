// Stand-in for Minecraft 1.20.1's BlockPos: only what this mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos m_274446_(Vec3 vec) {
        return m_274561_(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    public BlockPos m_7494_() {
        return this.m_6630_(1);
    }

    public BlockPos m_6630_(int distance) {
        return this.m_7918_(0, distance, 0);
    }

    public BlockPos m_7495_() {
        return this.m_6625_(1);
    }

    public BlockPos m_6625_(int distance) {
        return this.m_7918_(0, -distance, 0);
    }

    public BlockPos m_121996_(Vec3i other) {
        return this.m_7918_(-other.m_123341_(), -other.m_123342_(), -other.m_123343_());
    }

    public BlockPos.MutableBlockPos m_122032_() {
        return new BlockPos.MutableBlockPos(this.m_123341_(), this.m_123342_(), this.m_123343_());
    }

    /**
     * Always returns a new position, where Minecraft's immutable returns this unless the position
     * is mutable.
     */
    public BlockPos m_7949_() {
        return new BlockPos(this.m_123341_(), this.m_123342_(), this.m_123343_());
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public BlockPos.MutableBlockPos m_122178_(int x, int y, int z) {
            this.m_142451_(x);
            this.m_142448_(y);
            this.m_142443_(z);
            return this;
        }

    }
}
