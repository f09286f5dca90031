/*
 * Points GeckoLib at the geometry, texture and animation files for MoonyaEntity. Each getter
 * ignores its argument and returns one constant path.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.MoonyaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Moonya extends AnimatedGeoModel<MoonyaEntity> {
    @Override
    public ResourceLocation getModelLocation(MoonyaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/moonya.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MoonyaEntity object) {
        // With the kikoriki namespace, this resolves to
        // assets/kikoriki/textures/entities/characters/minor/moonya.png.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/moonya.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MoonyaEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/moonya.json");
    }
}
