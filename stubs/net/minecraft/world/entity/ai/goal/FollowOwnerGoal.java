// Stand-in for Minecraft 1.20.1's FollowOwnerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

/**
 * Walks to the owner once it is farther than the start distance, until within the stop distance, through the navigation
 * the mob had when the goal was built, as the host does.
 */
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final PathNavigation navigation;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;

    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.navigation = tamable.m_21573_();
        this.speedModifier = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = this.tamable.m_269323_();
        if (owner == null || this.tamable.m_21827_() || this.tamable.m_20280_(owner) < this.startDistance * this.startDistance) {
            return false;
        }
        this.owner = owner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !this.navigation.m_26571_() && !this.tamable.m_21827_()
                && this.tamable.m_20280_(this.owner) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
    }

    @Override
    public void m_8037_() {
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, this.tamable.m_8132_());
        this.navigation.m_5624_(this.owner, this.speedModifier);
    }
}
