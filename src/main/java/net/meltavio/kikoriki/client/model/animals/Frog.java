/*
 * Points GeckoLib at the frog's geometry, texture and animation files under the kikoriki
 * namespace. The paths are the same for every FrogEntity whatever its state.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.FrogEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Frog extends AnimatedGeoModel<FrogEntity> {

    @Override
    public ResourceLocation getModelLocation(FrogEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/frog.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FrogEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/frog.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FrogEntity animatable) {
        // Paths resolve against the kikoriki asset root, so this one reads
        // assets/kikoriki/animations/entity/animals/frog.json.
        return new ResourceLocation("kikoriki", "animations/entity/animals/frog.json");
    }
}
