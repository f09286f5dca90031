/*
 * Gives GeckoLib the geometry, texture and animation paths for ClayDokkoSonEntity. Each getter
 * returns one constant path and ignores the entity passed in.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.meltavio.kikoriki.common.entities.characters.minor.ClayDokkoSonEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * OnlyIn(Dist.CLIENT) restricts this class to the client side, so server-side code must not refer
 * to it.
 */
@OnlyIn(Dist.CLIENT)
public class ClayDokkoSon extends AnimatedGeoModel<ClayDokkoSonEntity> {
    @Override
    public ResourceLocation getModelLocation(ClayDokkoSonEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/clay_dokko_son.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ClayDokkoSonEntity object) {
        // The texture is taken from the main dokko folder, while the geometry and animation stay
        // under minor.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/clay_dokko_son" +
                ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ClayDokkoSonEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/clay_dokko_son" +
                ".json");
    }
}
