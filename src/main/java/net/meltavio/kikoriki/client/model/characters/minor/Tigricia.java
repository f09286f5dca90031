/*
 * Maps TigriciaEntity to its GeckoLib geometry, texture and animation files. Each getter returns a
 * fixed path under the minor character folders and never reads the entity.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.TigriciaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Tigricia extends AnimatedGeoModel<TigriciaEntity> {
    @Override
    public ResourceLocation getModelLocation(TigriciaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/tigricia.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TigriciaEntity object) {
        // With the kikoriki namespace, this resolves to
        // assets/kikoriki/textures/entities/characters/minor/tigricia.png.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/tigricia.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TigriciaEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/tigricia.json");
    }
}
