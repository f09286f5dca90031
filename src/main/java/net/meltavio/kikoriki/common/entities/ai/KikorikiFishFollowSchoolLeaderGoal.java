/*
 * Schooling goal for a KikorikiGroupFishEntity. A fish without a leader periodically scans for
 * neighbours of its own class and lets one that can still grow its group take in the leaderless
 * ones. It then follows its leader while in range and leaves the group when the goal stops. Group
 * state lives in the fish; this goal decides when to form, follow and leave.
 */
package net.meltavio.kikoriki.common.entities.ai;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.entity.ai.goal.Goal;
import net.meltavio.kikoriki.common.entities.KikorikiGroupFishEntity;

public class KikorikiFishFollowSchoolLeaderGoal extends Goal {
    private final KikorikiGroupFishEntity taskOwner;
    private int navigateTimer;
    private int cooldown;

    public KikorikiFishFollowSchoolLeaderGoal(KikorikiGroupFishEntity taskOwnerIn) {
        this.taskOwner = taskOwnerIn;
        this.cooldown = this.getNewCooldown(taskOwnerIn);
    }

    protected int getNewCooldown(KikorikiGroupFishEntity fish) {
        // nextInt(200) % 20 is 0 to 19, so the result is 200 to 219; a roll of 157, for example,
        // gives 200 + 17 = 217.
        return 200 + fish.func_70681_au().nextInt(200) % 20;
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    public boolean func_75250_a() {
        if (this.taskOwner.isGroupLeader()) {
            return false;
        } else if (this.taskOwner.hasGroupLeader()) {
            return true;
        } else if (this.cooldown > 0) {
            // The cooldown counts start checks, not ticks of running.
            --this.cooldown;
            return false;
        } else {
            this.cooldown = this.getNewCooldown(this.taskOwner);
            Predicate<KikorikiGroupFishEntity> predicate = (fishNearby) -> {
                // Keeps neighbours that could lead (canGroupGrow) or are free to join (no leader).
                return fishNearby.canGroupGrow() || !fishNearby.hasGroupLeader();
            };
            List<KikorikiGroupFishEntity> list = this.taskOwner.field_70170_p.func_175647_a(this.taskOwner.getClass(), this.taskOwner.func_174813_aQ().func_72314_b(8.0D, 8.0D, 8.0D), predicate);
            // Any neighbour that can still grow becomes the leader; if there is none, the fish
            // itself is used.
            KikorikiGroupFishEntity groupFish = list.stream().filter(KikorikiGroupFishEntity::canGroupGrow).findAny().orElse(this.taskOwner);
            // Only fish without a leader are passed on, so members of other schools are left
            // alone.
            groupFish.func_212810_a(list.stream().filter((fish) -> {
                return !fish.hasGroupLeader();
            }));
            // True only if the call above gave this fish a leader.
            return this.taskOwner.hasGroupLeader();
        }
    }

    /**
     * Returns whether an in-progress Goal should continue executing
     */
    public boolean func_75253_b() {
        return this.taskOwner.hasGroupLeader() && this.taskOwner.inRangeOfGroupLeader();
    }

    /**
     * Starts executing the task by resetting the navigation timer.
     */
    public void func_75249_e() {
        this.navigateTimer = 0;
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    public void func_75251_c() {
        // A fish that loses its leader or drifts out of range drops out here and must form a new
        // group through func_75250_a.
        this.taskOwner.leaveGroup();
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void func_75246_d() {
        if (--this.navigateTimer <= 0) {
            // Re-steers every 10 ticks; func_75249_e zeroes the timer, so the first tick moves at
            // once.
            this.navigateTimer = 10;
            this.taskOwner.moveToGroupLeader();
        }

    }
}
