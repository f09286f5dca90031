/*
 * Supplies fixed GeckoLib geometry, texture and animation locations for RosaEntity. The entity
 * argument is unused, so every Rosa shares one look.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.RosaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Rosa extends AnimatedGeoModel<RosaEntity> {

    @Override
    public ResourceLocation getModelLocation(RosaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/rosa.json");
    }

    @Override
    public ResourceLocation getTextureLocation(RosaEntity object) {
        // Like the other main characters, the texture sits in its own rosa folder, while rosa.json
        // for geometry and animation sits directly under characters/main.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/rosa/rosa.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(RosaEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/rosa.json");
    }
}
