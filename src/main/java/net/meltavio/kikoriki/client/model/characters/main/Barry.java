/*
 * Maps BarryEntity to its geometry, texture and animation files for GeckoLib. All three are
 * constant, so every Barry renders and animates alike.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.BarryEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Barry extends AnimatedGeoModel<BarryEntity> {

    @Override
    public ResourceLocation getModelLocation(BarryEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/barry.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BarryEntity object) {
        // The texture sits in its own barry subfolder, while the geometry and animation files lie
        // directly under main. The three paths therefore do not share one layout.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/barry/barry.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BarryEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/barry.json");
    }
}
