/*
 * Maps Krash entities to one constant geometry file, texture and animation file in the "kikoriki"
 * namespace for GeckoLib. No method reads the entity, so all Krash instances render alike.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;

import software.bernie.geckolib.model.GeoModel;

public class KrashModel extends GeoModel<Krash> {
    @Override
    public ResourceLocation getModelResource(Krash entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/krash.json");
    }

    @Override
    public ResourceLocation getTextureResource(Krash entity) {
        // The texture path adds a krash subfolder that the geometry and animation paths do not
        // use.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/krash/krash.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Krash entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/krash.json");
    }
}
