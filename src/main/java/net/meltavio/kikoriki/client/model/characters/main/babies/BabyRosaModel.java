/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the baby Rosa entity; the
 * argument is ignored, so each instance is drawn the same way.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosa;

import software.bernie.geckolib.model.GeoModel;

public class BabyRosaModel extends GeoModel<BabyRosa> {

    @Override
    public ResourceLocation getModelResource(BabyRosa object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_rosa.json");
    }

    /**
     * The texture is kept in the rosa folder, and the geometry and animation are kept under
     * babies. ResourceLocation rejects uppercase path characters, so the asset files must keep
     * lowercase names.
     */
    @Override
    public ResourceLocation getTextureResource(BabyRosa object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/rosa/baby_rosa.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyRosa animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_rosa.json");
    }
}
