/*
 * Picks the GeckoLib geometry, texture and animation for BabyChikoEntity, switching all three to a
 * hiding variant while isPanicing() returns true. Each getter checks the flag on its own call, so
 * a new state has to be added to all three methods to keep the model, skin and animation set
 * paired.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChikoEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyChiko extends AnimatedGeoModel<BabyChikoEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyChikoEntity object) {
        // While panicking, the hiding geometry is used; it sits in the chiko folder rather than
        // under babies.
        if (object.isPanicing()) {
            return new ResourceLocation("kikoriki",
                    "geo/entity/characters/main/chiko/baby_chiko_hiding.json");
        }
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_chiko.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyChikoEntity object) {
        // Same flag as the geometry check, so the hiding texture is laid onto the hiding geometry.
        if (object.isPanicing()) {
            return new ResourceLocation("kikoriki",
                    "textures/entities/characters/main/chiko/baby_chiko_hiding.png");
        }
        return new ResourceLocation("kikoriki",
                "textures/entities/characters/main/chiko/baby_chiko.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyChikoEntity animatable) {
        // Both animation files share a baby_chiko subfolder; the hiding set goes with the hiding
        // geometry chosen above.
        if (animatable.isPanicing()) {
            return new ResourceLocation("kikoriki",
                    "animations/entity/characters/main/babies/baby_chiko/baby_chiko_hiding.json");
        }
        return new ResourceLocation("kikoriki",
                "animations/entity/characters/main/babies/baby_chiko/baby_chiko.json");
    }
}
