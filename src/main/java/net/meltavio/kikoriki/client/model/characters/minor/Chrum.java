/*
 * Maps ChrumEntity to its GeckoLib geometry, texture and animation files, one fixed path each
 * under the characters/minor folders of the kikoriki namespace.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.ChrumEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Chrum extends AnimatedGeoModel<ChrumEntity> {
    @Override
    public ResourceLocation getModelLocation(ChrumEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/chrum.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ChrumEntity object) {
        // With the kikoriki namespace, this resolves to
        // assets/kikoriki/textures/entities/characters/minor/chrum.png.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/chrum.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ChrumEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/chrum.json");
    }
}
