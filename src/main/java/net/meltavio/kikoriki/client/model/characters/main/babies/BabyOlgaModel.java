/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the baby Olga entity; no
 * entity state is read, so every instance renders with the same assets.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlga;

import software.bernie.geckolib.model.GeoModel;

public class BabyOlgaModel extends GeoModel<BabyOlga> {

    @Override
    public ResourceLocation getModelResource(BabyOlga object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_olga.json");
    }

    /**
     * The texture sits in the olga folder, while the geometry and animation files are kept under
     * babies.
     */
    @Override
    public ResourceLocation getTextureResource(BabyOlga object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/olga/baby_olga.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyOlga animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_olga.json");
    }
}
