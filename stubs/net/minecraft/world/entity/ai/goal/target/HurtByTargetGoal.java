// Stand-in for Minecraft 1.20.1's HurtByTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Targets the last attacker; asked to alert others, it also sets the mobs of its own class around it
 * that have no target onto the attacker, skipping the classes it was told to ignore.
 */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (attacker == null || this.f_26135_.m_21213_() == this.timestamp) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) return false;
        }
        return this.m_26150_(attacker);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        if (this.alertSameType) {
            this.m_26047_();
        }
        super.m_8056_();
    }

    protected void m_26047_() {
        double range = this.m_7623_();
        for (Mob other : this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), this.f_26135_.m_20191_().m_82377_(range, 10.0D, range), mob -> true)) {
            // Minecraft also skips mobs allied with the attacker, and for tame mobs those with a
            // different owner, but this stub checks neither.
            if (other == this.f_26135_ || other.m_5448_() != null) continue;
            boolean ignored = false;
            for (Class<?> type : this.toIgnoreAlert) {
                if (type == other.getClass()) ignored = true;
            }
            if (!ignored) {
                this.m_5766_(other, this.f_26135_.m_21188_());
            }
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
