/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for GiantButterfly,
 * stored under the boss subfolder of the minor characters in the kikoriki namespace. Every method
 * ignores its argument, so each GiantButterfly uses the same files.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterfly;

import software.bernie.geckolib.model.GeoModel;

public class GiantButterflyModel extends GeoModel<GiantButterfly> {
    @Override
    public ResourceLocation getModelResource(GiantButterfly object) {
        // The geometry and animation files share the name giant_butterfly, which keeps the bone
        // names in one matched to the animations in the other.
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/giant_butterfly.json");
    }

    @Override
    public ResourceLocation getTextureResource(GiantButterfly object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/giant_butterfly.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GiantButterfly animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/giant_butterfly.json");
    }
}
