/*
 * Supplies the GeckoLib geometry, texture and animation paths for BabyRosaEntity. Each getter
 * ignores its argument and returns a single fixed path.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyRosa extends AnimatedGeoModel<BabyRosaEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyRosaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_rosa.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyRosaEntity object) {
        // The texture sits in the rosa character folder, and the geometry and animation sit under
        // babies.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/rosa/baby_rosa.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyRosaEntity animatable) {
        // The split literals join into one path, baby_rosa.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_rosa" +
                ".json");
    }
}
