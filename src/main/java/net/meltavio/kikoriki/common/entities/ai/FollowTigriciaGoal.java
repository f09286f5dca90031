/*
 * Movement goal that makes a mob walk after a nearby TigriciaEntity and hold a set distance from
 * it. func_75250_a picks a candidate in a cube around the mob, and func_75249_e saves the mob's
 * water path cost and sets it to zero. The tick re-paths every 10 ticks. func_75251_c forgets the
 * target, stops navigation and restores the water cost, so oldWaterCost is only meaningful between
 * start and stop.
 */
package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.pathfinding.PathNodeType;
import net.meltavio.kikoriki.common.entities.characters.minor.TigriciaEntity;

public class FollowTigriciaGoal extends Goal {
    private final MobEntity entity;
    private final Predicate<TigriciaEntity> followPredicate;
    private TigriciaEntity followingEntity;
    private final double speedModifier;
    private final PathNavigator navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private float oldWaterCost;
    private final float areaSize;

    public FollowTigriciaGoal(MobEntity entityIn, double speed, float stopDistanceIn, float areaSizeIn) {
        this.entity = entityIn;
        // Compares exact classes, so a mob skips candidates of its own class, while an instance of
        // a subclass would still count.
        this.followPredicate = (entity) -> {
            return entity != null && entityIn.getClass() != entity.getClass();
        };
        this.speedModifier = speed;
        this.navigation = entityIn.func_70661_as();
        this.stopDistance = stopDistanceIn;
        this.areaSize = areaSizeIn;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean func_75250_a() {
        // The box is the mob's bounding box grown by areaSize on every side; candidates whose
        // func_82150_aj holds are skipped, and the first remaining one in list order is chosen.
        List<TigriciaEntity> list = this.entity.field_70170_p.func_175647_a(TigriciaEntity.class, this.entity.func_174813_aQ().func_186662_g((double)this.areaSize), this.followPredicate);
        if (!list.isEmpty()) {
            Iterator<TigriciaEntity> iterator = list.iterator();

            while(iterator.hasNext()) {
                TigriciaEntity tigriciaentity = iterator.next();
                if (!tigriciaentity.func_82150_aj()) {
                    this.followingEntity = tigriciaentity;
                    return true;
                }
            }
        }

        return false;
    }

    public boolean func_75253_b() {
        // Keeps running while navigation is active and the squared distance exceeds stopDistance
        // squared; for example, a stopDistance of 3 ends it within 3 blocks (9 squared).
        return this.followingEntity != null && !this.navigation.func_75500_f() && this.entity.func_70068_e(this.followingEntity) > (double)(this.stopDistance * this.stopDistance);
    }

    public void func_75249_e() {
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.entity.func_184643_a(PathNodeType.WATER);
        this.entity.func_184644_a(PathNodeType.WATER, 0.0F);
    }

    public void func_75251_c() {
        this.followingEntity = null;
        this.navigation.func_75499_g();
        this.entity.func_184644_a(PathNodeType.WATER, this.oldWaterCost);
    }

    @Override
    public void func_75246_d() {
        // No steering happens while func_110167_bD holds. timeToRecalcPath starts at 0, so paths
        // are rebuilt on the first tick and then every 10th.
        if (this.followingEntity != null && !this.entity.func_110167_bD()) {
            this.entity.func_70671_ap().func_75651_a(this.followingEntity, 10.0F, (float)this.entity.func_70646_bf());
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                double d0 = this.entity.func_226277_ct_() - this.followingEntity.func_226277_ct_();
                double d1 = this.entity.func_226278_cu_() - this.followingEntity.func_226278_cu_();
                double d2 = this.entity.func_226281_cx_() - this.followingEntity.func_226281_cx_();
                // Squared distance, compared with the squared stopDistance, so no square root is
                // needed.
                double d3 = d0 * d0 + d1 * d1 + d2 * d2;
                if (d3 <= (double)(this.stopDistance * this.stopDistance)) {
                    this.navigation.func_75499_g();
                    LookController lookcontroller = this.followingEntity.func_70671_ap();
                    // When very close, or when the leader's look target sits exactly at the
                    // follower's position, the follower backs off. It paths to its own position
                    // minus its offset to the leader on x and z, keeping its own y. Example:
                    // follower at x=5 and leader at x=6 give d4=1 and a goal at x=4.
                    if (d3 <= (double)this.stopDistance || lookcontroller.func_180423_e() == this.entity.func_226277_ct_() && lookcontroller.func_180422_f() == this.entity.func_226278_cu_() && lookcontroller.func_180421_g() == this.entity.func_226281_cx_()) {
                        double d4 = this.followingEntity.func_226277_ct_() - this.entity.func_226277_ct_();
                        double d5 = this.followingEntity.func_226281_cx_() - this.entity.func_226281_cx_();
                        this.navigation.func_75492_a(this.entity.func_226277_ct_() - d4, this.entity.func_226278_cu_(), this.entity.func_226281_cx_() - d5, this.speedModifier);
                    }
                } else {
                    // Outside the stop radius the mob paths straight to the leader at
                    // speedModifier.
                    this.navigation.func_75497_a(this.followingEntity, this.speedModifier);
                }
            }
        }
    }
}
