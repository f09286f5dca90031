/*
 * Gives GeckoLib the ladybug's geometry and texture paths, which are fixed for every
 * LadybugEntity. The animation file method returns null instead of a path.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.LadybugEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Ladybug extends AnimatedGeoModel<LadybugEntity> {

    @Override
    public ResourceLocation getModelLocation(LadybugEntity object) {
        // Each path is constant, so ladybugs cannot differ in look by entity state. To make them
        // differ, branch on the entity here and in getTextureLocation, as the fish model does.
        return new ResourceLocation("kikoriki", "geo/entity/animals/ladybug.json");
    }

    @Override
    public ResourceLocation getTextureLocation(LadybugEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/ladybug.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(LadybugEntity animatable) {
        return null;
    }
}
