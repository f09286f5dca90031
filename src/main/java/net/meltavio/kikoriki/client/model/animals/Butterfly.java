/*
 * Tells GeckoLib where to find the butterfly's geometry, texture and animation files in the
 * kikoriki namespace. Only the texture path depends on the entity, and it is picked by the
 * entity's variant.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.ButterFlyEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Butterfly extends AnimatedGeoModel<ButterFlyEntity> {

    @Override
    public ResourceLocation getModelLocation(ButterFlyEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/butterfly.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ButterFlyEntity object) {
        // The variant is appended straight into the file name, so a variant of 2 resolves to
        // textures/entities/animals/butterfly/butterfly2.png. Every variant value an entity can
        // hold needs a matching file.
        return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly" + object.getVariant() +".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ButterFlyEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/animals/butterfly.json");
    }
}
