// Stand-in for Minecraft 1.20.1's PowerableMob: only what this mod calls.
package net.minecraft.world.entity;

public interface PowerableMob {
    boolean m_7090_();
}
