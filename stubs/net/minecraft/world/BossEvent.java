// Stand-in for Minecraft 1.20.1's BossEvent: only what this mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;

    public BossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        this.f_18840_ = name;
    }

    public Component m_18861_() {
        return this.f_18840_;
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public float m_142717_() {
        return this.f_146638_;
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    /**
     * Ignores the flag, as the constructor ignores colour and overlay, where Minecraft stores all
     * three.
     */
    public BossEvent m_7003_(boolean darkenScreen) {
        return this;
    }

    public enum BossBarColor {
        PURPLE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
