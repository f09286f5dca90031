// Stand-in for Minecraft 1.20.1's JumpGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A goal that takes both the mob's movement and its jumping. */
public abstract class JumpGoal extends Goal {
    public JumpGoal() {
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }
}
