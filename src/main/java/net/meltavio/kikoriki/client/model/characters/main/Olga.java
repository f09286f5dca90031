/*
 * Returns constant GeckoLib geometry, texture and animation paths for OlgaEntity. Every Olga is
 * rendered and animated from the same three files.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.OlgaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Olga extends AnimatedGeoModel<OlgaEntity> {

    @Override
    public ResourceLocation getModelLocation(OlgaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/olga.json");
    }

    @Override
    public ResourceLocation getTextureLocation(OlgaEntity object) {
        // Only the texture path uses a per-character olga folder. The other two paths point
        // straight at olga.json under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/olga/olga.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(OlgaEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/olga.json");
    }
}
