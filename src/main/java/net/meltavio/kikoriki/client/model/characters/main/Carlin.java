/*
 * Maps CarlinEntity to one geometry, one texture and one animation file for GeckoLib. The methods
 * ignore the entity, so every Carlin looks the same.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.CarlinEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Carlin extends AnimatedGeoModel<CarlinEntity> {

    @Override
    public ResourceLocation getModelLocation(CarlinEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/carlin.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CarlinEntity object) {
        // Only the texture is nested in a per-character carlin folder. The geometry and animation
        // JSON files sit directly under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/carlin/carlin.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CarlinEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/carlin.json");
    }
}
