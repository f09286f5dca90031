/*
 * Chooses the geometry, texture and animation GeckoLib uses for the Chiko entity. While isPanicing
 * is true, all three point at the chiko_hiding files; otherwise they point at the plain chiko
 * files in the same folders.
 */
package net.meltavio.kikoriki.client.model.characters.main.chiko;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;

import software.bernie.geckolib.model.GeoModel;

public class ChikoModel extends GeoModel<Chiko> {

    /**
     * The model, texture and animation methods each test isPanicing separately, so a change to the
     * condition in one method must be copied to the other two. Otherwise, for example, the hiding
     * geometry could be paired with the normal animation.
     */
    @Override
    public ResourceLocation getModelResource(Chiko object) {
        if (object.isPanicing()) return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/chiko_hiding.json");
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/chiko/chiko.json");
    }

    @Override
    public ResourceLocation getTextureResource(Chiko object) {
        if (object.isPanicing()) return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/chiko_hiding.png");
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/chiko/chiko.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Chiko animatable) {
        if (animatable.isPanicing()) return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/chiko_hiding.json");
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/chiko/chiko.json");
    }
}
