/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the BuffedChiko entity. All
 * three files sit in the chiko folders beside the plain Chiko assets, and the entity's state never
 * changes which files are used.
 */
package net.meltavio.kikoriki.client.model.characters.main.chiko;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.BuffedChiko;

import software.bernie.geckolib.model.GeoModel;

public class BuffedChickoModel extends GeoModel<BuffedChiko> {

    @Override
    public ResourceLocation getModelResource(BuffedChiko object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/buffed_chiko.json");
    }

    @Override
    public ResourceLocation getTextureResource(BuffedChiko object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/buffed_chiko.png");
    }

    /**
     * The animation file name matches the geometry file name, and both are returned
     * unconditionally. ResourceLocation only accepts lowercase path characters, so the asset names
     * must stay lowercase.
     */
    @Override
    public ResourceLocation getAnimationResource(BuffedChiko animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/buffed_chiko.json");
    }
}
