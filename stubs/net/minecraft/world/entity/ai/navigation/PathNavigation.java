// Stand-in for Minecraft 1.20.1's PathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Records where the mob was sent as a straight path to the target block and walks it through the
 * move control; there is no pathfinding around obstacles.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable
    protected Path f_26496_;
    protected double f_26497_;
    protected boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        // This stub never searches: it returns a one-node path to the block and ignores accuracy,
        // while Minecraft runs a pathfinder and can return null.
        return new Path(List.of(pos), pos);
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return this.m_7864_(entity.m_20183_(), accuracy);
    }

    @Nullable
    public Path m_26524_(double x, double y, double z, int accuracy) {
        return this.m_7864_(BlockPos.m_274561_(x, y, z), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return this.m_26536_(this.m_26524_(x, y, z, 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26536_(this.m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null) {
            this.f_26496_ = null;
            return false;
        }
        this.f_26496_ = path;
        this.f_26497_ = speed;
        return true;
    }

    @Nullable
    public Path m_26570_() {
        return this.f_26496_;
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    public boolean m_26571_() {
        return this.f_26496_ == null || this.f_26496_.m_77392_();
    }

    public boolean m_26572_() {
        return !this.m_26571_();
    }

    public void m_26573_() {
        this.f_26496_ = null;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean m_6342_(BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return !this.f_26495_.m_8055_(below).m_60795_() && this.f_26495_.m_8055_(below).m_60819_().m_76178_();
    }

    public void m_7638_() {
        if (this.m_26571_()) {
            return;
        }
        Vec3 next = this.f_26496_.m_77380_(this.f_26494_);
        double dx = next.f_82479_ - this.f_26494_.m_20185_(), dz = next.f_82481_ - this.f_26494_.m_20189_();
        // In Minecraft the waypoint reach for mobs up to 0.75 wide is 0.75 minus half the width.
        // Here it is at least 0.5, so a mob 0.6 wide gets 0.5 instead of 0.45.
        double reach = Math.max(0.5D, this.f_26494_.m_20205_() / 2.0D);
        if (dx * dx + dz * dz < reach * reach && Math.abs(next.f_82480_ - this.f_26494_.m_20186_()) < 1.0D) {
            this.f_26496_.m_77374_();
            if (this.m_26571_()) return;
            next = this.f_26496_.m_77380_(this.f_26494_);
        }
        this.f_26494_.m_21566_().m_6849_(next.f_82479_, next.f_82480_, next.f_82481_, this.f_26497_);
    }
}
