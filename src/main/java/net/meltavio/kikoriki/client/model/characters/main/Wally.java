/*
 * Gives GeckoLib Wally's geometry and animation paths, which are fixed. The texture is chosen on
 * each call from the entity's state.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.WallyEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Wally extends AnimatedGeoModel<WallyEntity> {

    @Override
    public ResourceLocation getModelLocation(WallyEntity object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/wally.json");
    }

    @Override
    public ResourceLocation getTextureLocation(WallyEntity object) {
        // When object.func_225509_J__() returns true, the wally_strucked texture is used, and
        // otherwise wally.png. Geometry and animation stay the same in both cases, so both
        // textures must fit the single wally.json model.
        if (object.func_225509_J__())
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/wally/wally_strucked.png");

        return new ResourceLocation("kikoriki", "textures/entities/characters/main/wally/wally.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(WallyEntity animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/wally.json");
    }
}
