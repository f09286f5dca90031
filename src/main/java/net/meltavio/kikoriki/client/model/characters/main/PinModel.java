/*
 * Gives GeckoLib fixed geometry, texture and animation locations in the "kikoriki" namespace for
 * Pin entities. No entity state is read, so each Pin uses identical assets.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Pin;

import software.bernie.geckolib.model.GeoModel;

public class PinModel extends GeoModel<Pin> {
    @Override
    public ResourceLocation getModelResource(Pin entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/pin.json");
    }

    @Override
    public ResourceLocation getTextureResource(Pin entity) {
        // The texture lives in a pin subfolder, unlike the geometry and animation files, which sit
        // directly under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/pin/pin.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Pin entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/pin.json");
    }
}
