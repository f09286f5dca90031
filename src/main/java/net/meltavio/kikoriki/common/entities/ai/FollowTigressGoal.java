package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;

/**
 * Moves the owner toward a nearby Tigress and stops stopDistance away from her. It holds only the
 * MOVE flag.
 */
public class FollowTigressGoal extends Goal {
    private final Mob mob;
    private final Predicate<Tigress> followPredicate;
    private Tigress followingMob;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private float oldWaterCost;
    private final float areaSize;

    public FollowTigressGoal(Mob mob, double speed, float stopDistance, float areaSize) {
        this.mob = mob;
        // Only candidates of a different runtime class than the owner match, so a Tigress
        // carrying this goal never follows its own kind.
        this.followPredicate = (entity) -> entity != null && mob.getClass() != entity.getClass();
        this.speedModifier = speed;
        this.navigation = mob.m_21573_();
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Searches the owner's box grown by areaSize on every side. The first match that is not
        // invisible becomes the one followed.
        List<Tigress> list = this.mob.m_9236_().m_6443_(Tigress.class, this.mob.m_20191_().m_82400_(this.areaSize), this.followPredicate);
        for (Tigress tigress : list) {
            if (!tigress.m_20145_()) {
                this.followingMob = tigress;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Squared distances: stopDistance 3 keeps following while more than 9 squared blocks away.
        return this.followingMob != null && !this.navigation.m_26571_() && this.mob.m_20280_(this.followingMob) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // Water costs nothing while following, so paths may cross it. The old cost comes back in
        // m_8041_.
        this.oldWaterCost = this.mob.m_21439_(BlockPathTypes.WATER);
        this.mob.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        this.followingMob = null;
        this.navigation.m_26573_();
        this.mob.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    @Override
    public void m_8037_() {
        if (this.followingMob != null && !this.mob.m_21523_()) {
            this.mob.m_21563_().m_24960_(this.followingMob, 10.0F, (float) this.mob.m_8132_());
            // The path is recalculated only every 10 ticks.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                double dx = this.mob.m_20185_() - this.followingMob.m_20185_();
                double dy = this.mob.m_20186_() - this.followingMob.m_20186_();
                double dz = this.mob.m_20189_() - this.followingMob.m_20189_();
                double distanceSq = dx * dx + dy * dy + dz * dz;
                if (distanceSq <= this.stopDistance * this.stopDistance) {
                    this.navigation.m_26573_();
                    LookControl lookControl = this.followingMob.m_21563_();
                    if (distanceSq <= this.stopDistance || lookControl.m_24969_() == this.mob.m_20185_() && lookControl.m_24970_() == this.mob.m_20186_() && lookControl.m_24971_() == this.mob.m_20189_()) {
                        double towardX = this.followingMob.m_20185_() - this.mob.m_20185_();
                        double towardZ = this.followingMob.m_20189_() - this.mob.m_20189_();
                        // Moves to the point mirrored away from the Tigress at the same offset:
                        // owner x=10 and Tigress x=12 gives x=8. Y stays the same.
                        this.navigation.m_26519_(this.mob.m_20185_() - towardX, this.mob.m_20186_(), this.mob.m_20189_() - towardZ, this.speedModifier);
                    }
                } else {
                    this.navigation.m_5624_(this.followingMob, this.speedModifier);
                }
            }
        }
    }
}
