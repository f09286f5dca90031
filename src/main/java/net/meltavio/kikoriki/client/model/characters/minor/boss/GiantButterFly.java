/*
 * Gives GeckoLib fixed resource locations for the giant butterfly boss's geometry, texture and
 * animation files in the kikoriki namespace. A renderer using this model loads them to draw and
 * animate the entity.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterFlyEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GiantButterFly extends AnimatedGeoModel<GiantButterFlyEntity> {

    /**
     * None of the three getters reads its entity argument, so all instances share one geometry
     * file, one texture and one animation file.
     */
    @Override
    public ResourceLocation getModelLocation(GiantButterFlyEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/giant_butterfly.json");
    }

    @Override
    public ResourceLocation getTextureLocation(GiantButterFlyEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/giant_butterfly.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(GiantButterFlyEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/giant_butterfly.json");
    }
}
