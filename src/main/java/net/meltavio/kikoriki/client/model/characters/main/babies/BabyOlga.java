/*
 * Returns the GeckoLib geometry, texture and animation paths for BabyOlgaEntity. Each getter hands
 * back one fixed path and ignores the entity.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlgaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyOlga extends AnimatedGeoModel<BabyOlgaEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyOlgaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_olga.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyOlgaEntity object) {
        // The texture is taken from the olga character folder, while the geometry and animation
        // come from babies.
        return new ResourceLocation("kikoriki",
                "textures/entities/characters/main/olga/baby_olga.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyOlgaEntity animatable) {
        // The two literals form one path, baby_olga.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_olga" +
                ".json");
    }
}
