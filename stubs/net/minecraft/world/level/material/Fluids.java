// Stand-in for Minecraft 1.20.1's Fluids: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(null);
    public static final FlowingFluid f_76193_ = new FlowingFluid(FluidTags.f_13131_);
}
