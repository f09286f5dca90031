/*
 * Points GeckoLib at the geometry, texture and animation files for BabyPinEntity. All three paths
 * are constant, so the entity's state has no effect on how it is drawn.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPinEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabyPin extends AnimatedGeoModel<BabyPinEntity> {
    @Override
    public ResourceLocation getModelLocation(BabyPinEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_pin.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabyPinEntity object) {
        // The texture is read from the pin folder; the geometry and animation are read from the
        // babies folders.
        return new ResourceLocation("kikoriki",
                "textures/entities/characters/main/pin/baby_pin.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabyPinEntity animatable) {
        // The joined string ends in baby_pin.json.
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_pin" +
                ".json");
    }
}
