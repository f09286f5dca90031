/*
 * Gives GeckoLib the geometry, texture and animation locations for the baby Carlin entity; each
 * method returns the same path whatever entity it receives.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyCarlin;

import software.bernie.geckolib.model.GeoModel;

public class BabyCarlinModel extends GeoModel<BabyCarlin> {

    @Override
    public ResourceLocation getModelResource(BabyCarlin object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_carlin.json");
    }

    /**
     * The texture is read from the carlin folder, while the geometry and animation sit under
     * babies; a new ResourceLocation is built on every call.
     */
    @Override
    public ResourceLocation getTextureResource(BabyCarlin object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/carlin/baby_carlin.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyCarlin animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_carlin.json");
    }
}
