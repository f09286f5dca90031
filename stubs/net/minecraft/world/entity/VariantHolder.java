// Stand-in for Minecraft 1.20.1's VariantHolder: only what this mod calls.
package net.minecraft.world.entity;

public interface VariantHolder<T> {
    void m_28464_(T variant);

    T m_28554_();
}
