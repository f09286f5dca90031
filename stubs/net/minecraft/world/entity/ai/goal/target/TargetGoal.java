// Stand-in for Minecraft 1.20.1's TargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Keeps the mob's target while it lives, stays within follow range and (when asked) in sight. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null) target = this.f_26137_;
        if (target == null || !this.f_26135_.m_6779_(target)) {
            return false;
        }
        double range = this.m_7623_();
        if (this.f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        // Minecraft keeps the target for a while after losing sight of it, but this stub gives up
        // on the first unseen tick.
        if (this.f_26136_ && !this.f_26135_.m_21574_().m_148306_(target)) {
            return false;
        }
        this.f_26135_.m_6710_(target);
        return true;
    }

    protected double m_7623_() {
        return this.f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }

    protected boolean m_26150_(LivingEntity target) {
        // Unlike Minecraft, this stub does not reject allies or targets outside the mob's home
        // restriction.
        if (target == null || target == this.f_26135_ || !target.m_6084_() || !this.f_26135_.m_6779_(target)) {
            return false;
        }
        if (target instanceof Player player && (player.m_150110_().f_35934_)) {
            return false;
        }
        return !this.f_26136_ || this.f_26135_.m_21574_().m_148306_(target);
    }
}
