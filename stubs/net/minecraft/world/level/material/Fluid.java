// Stand-in for Minecraft 1.20.1's Fluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final TagKey<Fluid> tag;
    private final FluidState defaultState = new FluidState(this);

    public Fluid(TagKey<Fluid> tag) {
        this.tag = tag;
    }

    public FluidState m_76145_() {
        return this.defaultState;
    }

    public boolean m_205067_(TagKey<Fluid> tag) {
        return this.tag != null && this.tag.equals(tag);
    }
}
