/*
 * Gives GeckoLib constant geometry, texture and animation locations for DokkoEntity. Every
 * instance shares the same assets whatever its state.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.DokkoEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Dokko extends AnimatedGeoModel<DokkoEntity> {

    @Override
    public ResourceLocation getModelLocation(DokkoEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/dokko.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DokkoEntity object) {
        // The texture path adds a dokko subfolder that the geometry and animation paths lack. Keep
        // that difference when renaming or moving assets.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/dokko.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DokkoEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/dokko.json");
    }
}
