// Stand-in for Minecraft 1.20.1's GoalSelector: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Runs goals by priority (lower first): a goal starts when it can be used and each control it
 * needs is free or held by a goal of a later priority, which is then stopped.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25373_() {
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.m_7620_() && !wrapped.m_26015_().m_8045_()) {
                wrapped.stop();
            }
        }
        this.lockedFlags.entrySet().removeIf(entry -> !entry.getValue().m_7620_());
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.m_7620_() || !this.flagsFree(wrapped) || !wrapped.m_26015_().m_8036_()) {
                continue;
            }
            for (Goal.Flag flag : wrapped.m_26015_().m_7684_()) {
                WrappedGoal holder = this.lockedFlags.get(flag);
                if (holder != null) holder.stop();
                this.lockedFlags.put(flag, wrapped);
            }
            wrapped.start();
        }
        this.m_186081_(true);
    }

    private boolean flagsFree(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.m_26015_().m_7684_()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.m_7620_() && !holder.m_26002_(wrapped)) {
                return false;
            }
        }
        return true;
    }

    public void m_186081_(boolean all) {
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.m_7620_() && (all || wrapped.m_26015_().m_183429_())) {
                wrapped.m_26015_().m_8037_();
            }
        }
    }
}
