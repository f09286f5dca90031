/*
 * Points GeckoLib at the Iron Nanny boss's geometry, texture and animation files in the kikoriki
 * namespace. Each getter returns the same fixed location whichever entity is passed in.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNannyEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IronNanny extends AnimatedGeoModel<IronNannyEntity> {
    @Override
    public ResourceLocation getModelLocation(IronNannyEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/iron_nanny.json");
    }

    /**
     * The texture file is named iron_nurse.png, unlike the iron_nanny geometry and animation
     * paths, so the PNG must keep that name for this lookup to find it.
     */
    @Override
    public ResourceLocation getTextureLocation(IronNannyEntity object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/iron_nurse.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(IronNannyEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/iron_nanny.json");
    }
}
