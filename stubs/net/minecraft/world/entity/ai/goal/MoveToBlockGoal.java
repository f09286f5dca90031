// Stand-in for Minecraft 1.20.1's MoveToBlockGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

/**
 * After a random wait, searches outward within the range for a block that passes isValidTarget,
 * walks to stand on it and knows when it is there.
 */
public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob f_25598_;
    public final double f_25599_;
    protected int f_25600_;
    protected int f_25601_;
    private int maxStayTicks;
    protected BlockPos f_25602_ = BlockPos.f_121853_;
    private boolean reachedTarget;
    private final int searchRange;
    private final int verticalSearchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange) {
        this(mob, speed, searchRange, 1);
    }

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange, int verticalSearchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speed;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25600_ > 0) {
            --this.f_25600_;
            return false;
        }
        this.f_25600_ = this.m_8063_(this.f_25598_);
        return this.m_25626_();
    }

    protected int m_8063_(PathfinderMob mob) {
        return m_186073_(200 + mob.m_217043_().m_188503_(200));
    }

    @Override
    public boolean m_8045_() {
        return this.f_25601_ >= -this.maxStayTicks && this.f_25601_ <= 1200 && this.m_6465_(this.f_25598_.m_9236_(), this.f_25602_);
    }

    @Override
    public void m_8056_() {
        this.m_8065_();
        this.f_25601_ = 0;
        this.maxStayTicks = this.f_25598_.m_217043_().m_188503_(this.f_25598_.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void m_8065_() {
        BlockPos target = this.m_6669_();
        // Minecraft moves to the block above the found one directly, not through m_6669_, so this
        // differs only if a subclass overrides m_6669_.
        this.f_25598_.m_21573_().m_26519_(target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, this.f_25599_);
    }

    protected BlockPos m_6669_() {
        return this.f_25602_.m_7494_();
    }

    public double m_8052_() {
        return 1.0D;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        BlockPos target = this.m_6669_();
        double dx = target.m_123341_() + 0.5D - this.f_25598_.m_20185_();
        double dy = target.m_123342_() + 0.5D - this.f_25598_.m_20186_();
        double dz = target.m_123343_() + 0.5D - this.f_25598_.m_20189_();
        if (dx * dx + dy * dy + dz * dz >= this.m_8052_() * this.m_8052_()) {
            this.reachedTarget = false;
            ++this.f_25601_;
            if (this.f_25601_ % 40 == 0) {
                this.m_8065_();
            }
        } else {
            this.reachedTarget = true;
            --this.f_25601_;
        }
    }

    protected boolean m_25625_() {
        return this.reachedTarget;
    }

    protected boolean m_25626_() {
        BlockPos origin = this.f_25598_.m_20183_();
        // Minecraft also skips blocks outside the mob's restricted home area and tries each ring's
        // x and z offsets in the order 0, 1, -1, 2, -2, so when several blocks match it may choose
        // another than this low-to-high sweep.
        for (int dy = 0; dy <= this.verticalSearchRange; dy = dy > 0 ? -dy : 1 - dy) {
            for (int ring = 0; ring < this.searchRange; ++ring) {
                for (int dx = -ring; dx <= ring; ++dx) {
                    for (int dz = -ring; dz <= ring; ++dz) {
                        if (Math.abs(dx) != ring && Math.abs(dz) != ring) continue;
                        BlockPos pos = origin.m_7918_(dx, dy - 1, dz);
                        if (this.m_6465_(this.f_25598_.m_9236_(), pos)) {
                            this.f_25602_ = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
