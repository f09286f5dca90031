/*
 * Chooses between two complete fish asset sets for GeckoLib. Entities whose getVariant() equals 1
 * get the fish_fat geometry, texture and animations, and all others get the plain fish files.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.FishEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Fish extends AnimatedGeoModel<FishEntity> {

    @Override
    public ResourceLocation getModelLocation(FishEntity object) {
        // Only the value 1 selects the fat set. A variant of 0, 2 or any other value falls through
        // to the plain fish.json.
        if(object.getVariant() == 1)
            return new ResourceLocation("kikoriki", "geo/entity/animals/fish/new/fish_fat.json");

        return new ResourceLocation("kikoriki", "geo/entity/animals/fish/new/fish.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FishEntity object) {
        // All three methods repeat the same variant test, so a fat body is not drawn with the
        // plain texture or animation. Change all three together.
        if(object.getVariant() == 1)
            return new ResourceLocation("kikoriki", "textures/entities/animals/fish/new/fish_fat.png");

        return new ResourceLocation("kikoriki", "textures/entities/animals/fish/new/fish.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FishEntity animatable) {
        if(animatable.getVariant() == 1)
            return new ResourceLocation("kikoriki", "animations/entity/animals/fish/new/fish_fat.json");

        return new ResourceLocation("kikoriki", "animations/entity/animals/fish/new/fish.json");
    }
}
