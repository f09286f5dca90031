// Stand-in for Minecraft 1.20.1's AvoidEntityGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** Flees the nearest entity of the kind within the distance, to a place farther from it; sprints once it is within 7 blocks. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    protected T f_25016_;
    protected final float f_25017_;
    protected final Class<T> f_25018_;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        this.f_25015_ = mob;
        this.f_25018_ = avoidClass;
        this.f_25017_ = maxDistance;
        this.walkSpeedModifier = walkSpeed;
        this.sprintSpeedModifier = sprintSpeed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also drops creative and spectator players and entities farther than
        // maxDistance; here any visible match in the box counts.
        this.f_25016_ = this.f_25015_.m_9236_().m_6443_(this.f_25018_, this.f_25015_.m_20191_().m_82377_(this.f_25017_, 3.0D, this.f_25017_),
                entity -> entity != this.f_25015_ && entity.m_6084_() && this.f_25015_.m_21574_().m_148306_(entity)).stream()
                .min((a, b) -> Double.compare(a.m_20280_(this.f_25015_), b.m_20280_(this.f_25015_))).orElse(null);
        if (this.f_25016_ == null) {
            return false;
        }
        Vec3 away = DefaultRandomPos.m_148407_(this.f_25015_, 16, 7, this.f_25016_.m_20182_());
        if (away == null || this.f_25016_.m_20275_(away.f_82479_, away.f_82480_, away.f_82481_) < this.f_25016_.m_20280_(this.f_25015_)) {
            return false;
        }
        // Minecraft only builds the path here and starts moving when the goal starts.
        return this.f_25015_.m_21573_().m_26536_(this.f_25015_.m_21573_().m_7864_(BlockPos.m_274446_(away), 0), this.walkSpeedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25015_.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }

    @Override
    public void m_8037_() {
        this.f_25015_.m_21573_().m_26517_(this.f_25015_.m_20280_(this.f_25016_) < 49.0D ? this.sprintSpeedModifier : this.walkSpeedModifier);
    }
}
