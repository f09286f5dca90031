// Stand-in for Minecraft 1.20.1's LookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Keeps where the mob wants to look; the head turns there at once. */
public class LookControl {
    protected double f_24940_;
    protected double f_24941_;
    protected double f_24942_;

    public LookControl(Mob mob) {
    }

    public void m_24950_(double x, double y, double z, float maxYRot, float maxXRot) {
        this.f_24940_ = x;
        this.f_24941_ = y;
        this.f_24942_ = z;
    }

    public void m_24960_(Entity entity, float maxYRot, float maxXRot) {
        this.m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), maxYRot, maxXRot);
    }

    public double m_24969_() {
        return this.f_24940_;
    }

    public double m_24970_() {
        return this.f_24941_;
    }

    public double m_24971_() {
        return this.f_24942_;
    }
}
