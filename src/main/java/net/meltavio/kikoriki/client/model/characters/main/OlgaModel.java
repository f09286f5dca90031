/*
 * Supplies GeckoLib with constant geometry, texture and animation locations in the "kikoriki"
 * namespace for Olga entities. No method reads the entity argument, so every Olga renders the same
 * way.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Olga;

import software.bernie.geckolib.model.GeoModel;

public class OlgaModel extends GeoModel<Olga> {
    @Override
    public ResourceLocation getModelResource(Olga entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/olga.json");
    }

    @Override
    public ResourceLocation getTextureResource(Olga entity) {
        // The texture is kept in an olga subfolder, while the geometry and animation paths end
        // directly in olga.json.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/olga/olga.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Olga entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/olga.json");
    }
}
