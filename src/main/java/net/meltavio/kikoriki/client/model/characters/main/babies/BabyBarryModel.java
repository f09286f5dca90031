/*
 * Gives GeckoLib the geometry, texture and animation locations for the baby Barry entity; none of
 * the three methods reads the entity it is passed, so every instance is drawn alike.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarry;

import software.bernie.geckolib.model.GeoModel;

public class BabyBarryModel extends GeoModel<BabyBarry> {

    @Override
    public ResourceLocation getModelResource(BabyBarry object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_barry.json");
    }

    /**
     * The texture is taken from the barry folder, while the geometry and animation files sit under
     * babies.
     */
    @Override
    public ResourceLocation getTextureResource(BabyBarry object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/barry/baby_barry.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyBarry animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_barry.json");
    }
}
