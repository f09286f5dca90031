/*
 * Maps KrashEntity to fixed GeckoLib geometry, texture and animation files in the kikoriki
 * namespace. No entity state is read, so all instances share them.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.KrashEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Krash extends AnimatedGeoModel<KrashEntity> {

    @Override
    public ResourceLocation getModelLocation(KrashEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/krash.json");
    }

    @Override
    public ResourceLocation getTextureLocation(KrashEntity object) {
        // The texture is nested one folder deeper, in krash, than the geometry and animation
        // files, which sit directly under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/krash/krash.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(KrashEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/krash.json");
    }
}
