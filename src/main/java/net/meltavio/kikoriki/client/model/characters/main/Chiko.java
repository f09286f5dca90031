/*
 * Picks one of two asset sets for ChikoEntity. While isPanicing() is true, GeckoLib gets the
 * chiko_hiding geometry, texture and animations, and otherwise it gets the normal chiko files.
 * Each method asks the entity again on every call, so the assets switch as soon as that state
 * changes.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.ChikoEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class Chiko extends AnimatedGeoModel<ChikoEntity> {

    @Override
    public ResourceLocation getModelLocation(ChikoEntity object) {
        // The three methods repeat the same isPanicing() test. If one were changed alone, a hiding
        // model could be drawn with the normal texture or the normal animations.
        if(object.isPanicing())
            return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/chiko_hiding.json");

        return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/chiko.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ChikoEntity object) {
        if(object.isPanicing())
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/chiko_hiding.png");

        return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/chiko.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ChikoEntity animatable) {
        if(animatable.isPanicing())
            return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/chiko_hiding.json");

        return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/chiko.json");
    }
}
