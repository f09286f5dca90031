// Stand-in for Forge 47's FMLEnvironment: only what this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The side being loaded; set by StandInLoader. */
    public static Dist dist = Dist.CLIENT;
}
