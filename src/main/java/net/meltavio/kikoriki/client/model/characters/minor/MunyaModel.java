/*
 * Points GeckoLib at Munya's geometry, texture and animation files, each a fixed path in the
 * kikoriki namespace. The instance passed in is ignored, so every Munya looks the same and the
 * three strings must match the asset file names exactly.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.Munya;

import software.bernie.geckolib.model.GeoModel;

public class MunyaModel extends GeoModel<Munya> {
    @Override
    public ResourceLocation getModelResource(Munya object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/munya.json");
    }

    @Override
    public ResourceLocation getTextureResource(Munya object) {
        // Texture lookups go to textures/entities, unlike the entity folder used by the geometry
        // and animation paths.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/munya.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Munya animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/munya.json");
    }
}
