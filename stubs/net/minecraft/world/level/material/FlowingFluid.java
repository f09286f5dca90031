// Stand-in for Minecraft 1.20.1's FlowingFluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FlowingFluid extends Fluid {
    public FlowingFluid(TagKey<Fluid> tag) {
        super(tag);
    }
}
