// Stand-in for Minecraft 1.20.1's WrappedGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

/**
 * Minecraft's WrappedGoal extends Goal and forwards its calls, but this stub does not.
 */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean m_26002_(WrappedGoal other) {
        return this.goal.m_6767_() && other.priority < this.priority;
    }

    public Goal m_26015_() {
        return this.goal;
    }

    public boolean m_7620_() {
        return this.isRunning;
    }

    public void start() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.m_8056_();
        }
    }

    public void stop() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.m_8041_();
        }
    }
}
