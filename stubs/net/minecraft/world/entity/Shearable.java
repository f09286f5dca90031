// Stand-in for Minecraft 1.20.1's Shearable: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundSource;

public interface Shearable {
    void m_5851_(SoundSource source);

    boolean m_6220_();
}
