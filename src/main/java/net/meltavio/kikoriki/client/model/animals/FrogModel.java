/*
 * Gives GeckoLib fixed locations in the "kikoriki" namespace for the Frog geometry, texture and
 * animation files. Each method ignores its argument, so every frog shares the same assets.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.Frog;

import software.bernie.geckolib.model.GeoModel;

public class FrogModel extends GeoModel<Frog> {
    @Override
    public ResourceLocation getModelResource(Frog entity) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/frog.json");
    }

    @Override
    public ResourceLocation getTextureResource(Frog entity) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/frog.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Frog frog) {
        return new ResourceLocation("kikoriki", "animations/entity/animals/frog.json");
    }
}
