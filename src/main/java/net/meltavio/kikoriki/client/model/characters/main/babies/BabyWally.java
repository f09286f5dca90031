/*
 * Tells GeckoLib which geometry, texture and animation files draw BabyWallyEntity. The entity
 * argument is never read, so each call returns the same path.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWallyEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyWally extends AnimatedGeoModel<BabyWallyEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyWallyEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_wally.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyWallyEntity object) {
        // The texture is stored under the wally character folder, while the geometry and animation
        // are stored under the babies folders.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/wally/baby_wally.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyWallyEntity animatable) {
        // The two literals make one path ending baby_wally.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_wally" +
                ".json");
    }
}
