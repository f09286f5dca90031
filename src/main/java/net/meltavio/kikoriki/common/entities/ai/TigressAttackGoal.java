/*
 * Chases whatever target the owner holds, changing speed with distance, and hits through m_7327_
 * once the target is within reach and the countdown has run out. m_8036_ stores the target for the
 * run, and m_8041_ clears it and stops the navigation.
 */
package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Runs at the owner's target and hits it at most once every 20 ticks while within reach.
 */
public class TigressAttackGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    private int attackCountdown;

    public TigressAttackGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return false;
        }
        this.target = target;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.target.m_6084_()) {
            return false;
        } else if (this.mob.m_20280_(this.target) > 225.0D) {
            return false;
        } else {
            // Gives up when the target is dead or farther than 15 blocks (225 squared). Otherwise
            // it goes on while a path remains, or while the owner still has a target, which
            // m_8036_ reads again.
            return !this.mob.m_21573_().m_26571_() || this.m_8036_();
        }
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.mob.m_21573_().m_26573_();
    }

    /**
     * Ticked every tick, so the countdown below counts real ticks.
     */
    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
        // Squared attack reach is (width x 2)². For example, width 0.6 gives 1.44, which is 1.2
        // blocks.
        double reachSq = this.mob.m_20205_() * 2.0F * this.mob.m_20205_() * 2.0F;
        double distanceSq = this.mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());
        double speed = 0.8D;
        // With reach 1.44, a target at squared distance 9 gets 1.33 and one at 100 gets 0.6.
        // Within reach the first test fails and the second one also gives 0.6.
        if (distanceSq > reachSq && distanceSq < 16.0D) {
            speed = 1.33D;
        } else if (distanceSq < 225.0D) {
            speed = 0.6D;
        }

        this.mob.m_21573_().m_5624_(this.target, speed);
        // The countdown starts at 0 and m_8041_ does not reset it, so the first hit of a run can
        // land at once.
        this.attackCountdown = Math.max(this.attackCountdown - 1, 0);
        if (distanceSq <= reachSq && this.attackCountdown <= 0) {
            this.attackCountdown = 20;
            this.mob.m_7327_(this.target);
        }
    }
}
