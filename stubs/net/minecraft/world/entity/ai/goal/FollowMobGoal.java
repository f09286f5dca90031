// Stand-in for Minecraft 1.20.1's FollowMobGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Mob;

/** Follows the first other mob of another kind within the area, stopping at the stop distance. */
public class FollowMobGoal extends Goal {
    private final Mob mob;
    private Mob followingMob;
    private final double speedModifier;
    private final float stopDistance;
    private final float areaSize;

    public FollowMobGoal(Mob mob, double speed, float stopDistance, float areaSize) {
        this.mob = mob;
        this.speedModifier = speed;
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
        // Minecraft throws here unless the mob has ground or flying navigation.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        List<Mob> list = this.mob.m_9236_().m_6443_(Mob.class, this.mob.m_20191_().m_82400_(this.areaSize),
                other -> other != null && other.getClass() != this.mob.getClass());
        for (Mob other : list) {
            if (!other.m_20145_()) {
                this.followingMob = other;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.followingMob != null && !this.mob.m_21573_().m_26571_() && this.mob.m_20280_(this.followingMob) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8041_() {
        this.followingMob = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Minecraft repaths every 10 ticks, not each tick, skips leashed mobs and may step away
        // when close.
        if (this.followingMob != null && this.mob.m_20280_(this.followingMob) > this.stopDistance * this.stopDistance) {
            this.mob.m_21563_().m_24960_(this.followingMob, 10.0F, this.mob.m_8132_());
            this.mob.m_21573_().m_5624_(this.followingMob, this.speedModifier);
        } else {
            this.mob.m_21573_().m_26573_();
        }
    }
}
