/*
 * Supplies GeckoLib with the geometry, texture and animation paths for BabyBibiEntity. The same
 * three paths come back whatever state the entity is in.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibiEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyBibi extends AnimatedGeoModel<BabyBibiEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyBibiEntity object) {
        // Geometry and animation both use the bb.json name directly under characters/main, and the
        // texture is read from the pin folder.
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/bb.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyBibiEntity object) {
        return new ResourceLocation("kikoriki",
                "textures/entities/characters/main/pin/baby_bibi.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyBibiEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/bb" +
                ".json");
    }
}
