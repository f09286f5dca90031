// Stand-in for GeckoLib 4's BakedGeoModel: only what this mod calls.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

/**
 * Nothing is drawn, so a baked model holds no bones, only the geometry file it was baked from.
 */
public record BakedGeoModel(ResourceLocation location) {
}
