/*
 * Supplies the GeckoLib geometry, texture and animation paths for MouserEntity. All three point
 * into a mouser subfolder and use the mouser_new file name, independent of the entity's state.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.MouserEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Mouser extends AnimatedGeoModel<MouserEntity> {
    @Override
    public ResourceLocation getModelLocation(MouserEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/mouser/mouser_new.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MouserEntity object) {
        // The two literals join into one path ending mouser_new.png, which matches the geometry
        // and animation names.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/mouser/mouser_new" +
                ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MouserEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/mouser/mouser_new" +
                ".json");
    }
}
