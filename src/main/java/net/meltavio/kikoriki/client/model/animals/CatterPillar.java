/*
 * Gives GeckoLib fixed geometry, texture and animation paths for CatterPillarEntity. No method
 * reads the entity, so every instance looks and moves the same.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.CatterPillarEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class CatterPillar extends AnimatedGeoModel<CatterPillarEntity> {

    @Override
    public ResourceLocation getModelLocation(CatterPillarEntity object) {
        // The paths spell catterpillar with a double t. A ResourceLocation path is looked up
        // exactly as written, so asset file names must keep that spelling.
        return new ResourceLocation("kikoriki", "geo/entity/animals/catterpillar.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CatterPillarEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/catterpillar.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CatterPillarEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/animals/catterpillar.json");
    }
}
