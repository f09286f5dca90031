/*
 * Resolves the GeckoLib geometry, texture and animation for BabyKrashEntity. The entity argument
 * is unused, so every instance is drawn with the same three files.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrashEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyKrash extends AnimatedGeoModel<BabyKrashEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyKrashEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_krash.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyKrashEntity object) {
        // The texture is stored in the krash character folder; the geometry and animation are
        // stored under the babies folders.
        return new ResourceLocation("kikoriki",
               "textures/entities/characters/main/krash/baby_krash.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyKrashEntity animatable) {
        // The split string makes a single path, baby_krash.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_krash" +
                ".json");
    }
}
