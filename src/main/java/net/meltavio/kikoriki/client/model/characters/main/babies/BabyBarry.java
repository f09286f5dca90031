/*
 * Tells GeckoLib where to find the geometry, texture and animation files for BabyBarryEntity. Each
 * getter ignores its entity argument and returns one fixed path in the kikoriki namespace.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarryEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyBarry extends AnimatedGeoModel<BabyBarryEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyBarryEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_barry.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyBarryEntity object) {
        // The texture is read from the barry character folder, while the geometry and animation
        // come from the babies folders.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/barry/baby_barry.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyBarryEntity animatable) {
        // The two literals join into a single path ending in baby_barry.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_barry" +
                ".json");
    }
}
