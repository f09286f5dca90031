/*
 * Points GeckoLib at one fixed geometry file, one texture and one animation file in the "kikoriki"
 * namespace for Catterpillar entities. No method reads the entity it is given, so every instance
 * looks and animates the same.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;

import software.bernie.geckolib.model.GeoModel;

public class CatterpillarModel extends GeoModel<Catterpillar> {
    @Override
    public ResourceLocation getModelResource(Catterpillar entity) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/catterpillar.json");
    }

    @Override
    public ResourceLocation getTextureResource(Catterpillar entity) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/catterpillar.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Catterpillar catterpillar) {
        return new ResourceLocation("kikoriki", "animations/entity/animals/catterpillar.json");
    }
}
