// Stand-in for Minecraft 1.20.1's OpenDoorGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** The stand-in world has no doors: it never starts. */
public class OpenDoorGoal extends Goal {
    private final Mob mob;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
