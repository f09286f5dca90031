/*
 * Maps Tigress to its GeckoLib geometry, texture and animation files, each a constant path in the
 * kikoriki namespace. Every call returns the same location regardless of which Tigress is passed,
 * so all instances share one look.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;

import software.bernie.geckolib.model.GeoModel;

public class TigressModel extends GeoModel<Tigress> {
    @Override
    public ResourceLocation getModelResource(Tigress object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/tigress.json");
    }

    @Override
    public ResourceLocation getTextureResource(Tigress object) {
        // The texture path uses the plural entities folder, while the other two paths use entity.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/tigress.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Tigress animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/tigress.json");
    }
}
