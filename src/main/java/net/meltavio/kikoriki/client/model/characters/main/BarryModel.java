/*
 * Resolves fixed GeckoLib geometry, texture and animation locations in the "kikoriki" namespace
 * for Barry entities. None of the three methods reads the entity, so every Barry renders with the
 * same assets.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;

import software.bernie.geckolib.model.GeoModel;

public class BarryModel extends GeoModel<Barry> {
    @Override
    public ResourceLocation getModelResource(Barry entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/barry.json");
    }

    @Override
    public ResourceLocation getTextureResource(Barry entity) {
        // The texture sits in a per-character barry subfolder, while the geometry and animation
        // files sit directly under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/barry/barry.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Barry entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/barry.json");
    }
}
