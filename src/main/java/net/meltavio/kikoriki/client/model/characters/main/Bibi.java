/*
 * Maps BibiEntity to fixed GeckoLib geometry, texture and animation files. Their names use bb
 * rather than the class name, so no instance varies.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.BibiEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Bibi extends AnimatedGeoModel<BibiEntity> {

    @Override
    public ResourceLocation getModelLocation(BibiEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/bb.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BibiEntity object) {
        // The texture lives in a folder named pin, while the geometry and animation files use
        // bb.json directly under main. Keep these exact paths if any files are moved.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/pin/bb.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BibiEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/bb.json");
    }
}
