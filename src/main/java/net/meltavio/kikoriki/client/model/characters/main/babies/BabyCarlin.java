/*
 * Maps BabyCarlinEntity to its GeckoLib geometry, texture and animation files. No getter reads the
 * entity passed in, so each one always returns the same path.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyCarlinEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyCarlin extends AnimatedGeoModel<BabyCarlinEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyCarlinEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_carlin.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyCarlinEntity object) {
        // The texture lives in the carlin character folder; the geometry and animation live under
        // the babies folders.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/carlin/baby_carlin.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyCarlinEntity animatable) {
        // The split string still forms one path, baby_carlin.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_carlin" +
                ".json");
    }
}
