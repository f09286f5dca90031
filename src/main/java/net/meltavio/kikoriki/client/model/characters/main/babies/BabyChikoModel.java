/*
 * Chooses the geometry, texture and animation that GeckoLib uses for the baby Chiko entity. All
 * three switch to a hiding set while the entity reports isPanicing, and return to the normal set
 * otherwise.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChiko;

import software.bernie.geckolib.model.GeoModel;

public class BabyChikoModel extends GeoModel<BabyChiko> {

    /**
     * Each method checks isPanicing on its own, so all three checks must stay alike for the
     * geometry, texture and animation to come from the same set. The hiding geometry is kept in
     * the chiko folder, while the normal geometry is kept under babies.
     */
    @Override
    public ResourceLocation getModelResource(BabyChiko object) {
        if (object.isPanicing()) return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/baby_chiko_hiding.json");
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_chiko.json");
    }

    @Override
    public ResourceLocation getTextureResource(BabyChiko object) {
        if (object.isPanicing()) return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/baby_chiko_hiding.png");
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/baby_chiko.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyChiko animatable) {
        if (animatable.isPanicing()) return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_chiko/baby_chiko_hiding.json");
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_chiko/baby_chiko.json");
    }
}
