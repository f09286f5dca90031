/*
 * Tells GeckoLib where the Demon boss's geometry, texture and animation JSON files are, as fixed
 * resource locations in the kikoriki namespace. A renderer built on this model reads these three
 * paths to draw and animate the entity.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.DemonEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Demon extends AnimatedGeoModel<DemonEntity> {

    /**
     * Ignores its entity argument, as do the other two getters, so every DemonEntity shares the
     * same three files.
     */
    @Override
    public ResourceLocation getModelLocation(DemonEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/demon.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DemonEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/demon.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DemonEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/demon.json");
    }
}
