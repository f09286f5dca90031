/*
 * Returns the GeckoLib geometry, texture and animation paths for MoolyaEntity. All three are fixed
 * paths under the minor character folders, whatever the entity's state.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.MoolyaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Moolya extends AnimatedGeoModel<MoolyaEntity> {
    @Override
    public ResourceLocation getModelLocation(MoolyaEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/moolya.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MoolyaEntity object) {
        // With the kikoriki namespace, this resolves to
        // assets/kikoriki/textures/entities/characters/minor/moolya.png.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/moolya.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MoolyaEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/moolya.json");
    }
}
