/*
 * Supplies fixed GeckoLib geometry, texture and animation paths for BuffedChikoEntity. The files
 * are kept in the same chiko folders that the Chiko model reads from.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.BuffedChikoEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BuffedChicko extends AnimatedGeoModel<BuffedChikoEntity> {

    @Override
    public ResourceLocation getModelLocation(BuffedChikoEntity object) {
        // These buffed_chiko files are separate from the chiko and chiko_hiding sets. Unlike the
        // Chiko model, the buffed form does not switch assets on any entity state.
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/buffed_chiko.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BuffedChikoEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/buffed_chiko.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BuffedChikoEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/buffed_chiko.json");
    }
}
