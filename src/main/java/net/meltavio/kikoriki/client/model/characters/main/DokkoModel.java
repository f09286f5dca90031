/*
 * Provides GeckoLib with fixed geometry, texture and animation locations in the "kikoriki"
 * namespace for Dokko entities. Every instance uses the same three files whatever its state.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;

import software.bernie.geckolib.model.GeoModel;

public class DokkoModel extends GeoModel<Dokko> {
    @Override
    public ResourceLocation getModelResource(Dokko entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/dokko.json");
    }

    @Override
    public ResourceLocation getTextureResource(Dokko entity) {
        // The texture lives in its own dokko subfolder, unlike the geometry and animation files
        // beside it.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/dokko.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Dokko entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/dokko.json");
    }
}
