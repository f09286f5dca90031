/*
 * Gives GeckoLib the geometry, texture and animation paths for BabyDokkoEntity. Each of the three
 * getters returns a constant path and never looks at the entity it receives.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokkoEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyDokko extends AnimatedGeoModel<BabyDokkoEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyDokkoEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_dokko.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyDokkoEntity object) {
        // The texture comes from the dokko character folder, unlike the geometry and animation,
        // which sit under babies.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/dokko/baby_dokko.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyDokkoEntity animatable) {
        // The literals join into one path ending baby_dokko.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_dokko" +
                ".json");
    }
}
