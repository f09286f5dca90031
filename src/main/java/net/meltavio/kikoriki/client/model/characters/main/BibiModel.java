/*
 * Returns constant GeckoLib resource locations in the "kikoriki" namespace for the Bibi geometry,
 * texture and animation. Each call builds a new location from the same path, so no entity state
 * affects rendering.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Bibi;

import software.bernie.geckolib.model.GeoModel;

public class BibiModel extends GeoModel<Bibi> {
    @Override
    public ResourceLocation getModelResource(Bibi entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/bibi.json");
    }

    @Override
    public ResourceLocation getTextureResource(Bibi entity) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/pin/bibi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Bibi entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/bibi.json");
    }
}
