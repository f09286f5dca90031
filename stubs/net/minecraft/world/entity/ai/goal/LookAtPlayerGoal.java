// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Now and then looks at the nearest entity of the kind within range. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected Entity f_25513_;
    protected final float f_25514_;
    protected final Class<? extends LivingEntity> f_25517_;
    private int lookTime;
    protected final float probability;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance) {
        this(mob, lookAtType, distance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance, float probability) {
        this.probability = probability;
        this.f_25512_ = mob;
        this.f_25517_ = lookAtType;
        this.f_25514_ = distance;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25512_.m_217043_().m_188501_() >= this.probability) {
            return false;
        }
        // Minecraft prefers the mob's current target, if any, and drops entities beyond distance.
        this.f_25513_ = this.f_25512_.m_9236_().m_6443_(this.f_25517_, this.f_25512_.m_20191_().m_82377_(this.f_25514_, 3.0D, this.f_25514_),
                entity -> entity != this.f_25512_).stream().min((a, b) -> Double.compare(a.m_20280_(this.f_25512_), b.m_20280_(this.f_25512_))).orElse(null);
        return this.f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        // Minecraft also stops once the entity is farther than distance.
        return this.f_25513_.m_6084_() && this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.lookTime = this.m_183277_(40 + this.f_25512_.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8037_() {
        this.f_25512_.m_21563_().m_24960_(this.f_25513_, 10.0F, this.f_25512_.m_8132_());
        --this.lookTime;
    }
}
