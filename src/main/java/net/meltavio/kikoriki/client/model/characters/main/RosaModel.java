/*
 * Resolves constant GeckoLib geometry, texture and animation locations in the "kikoriki" namespace
 * for Rosa entities. Each method ignores its argument, so all instances share one look.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Rosa;

import software.bernie.geckolib.model.GeoModel;

public class RosaModel extends GeoModel<Rosa> {
    @Override
    public ResourceLocation getModelResource(Rosa entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/rosa.json");
    }

    @Override
    public ResourceLocation getTextureResource(Rosa entity) {
        // The texture path adds a rosa subfolder that the geometry and animation paths lack.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/rosa/rosa.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Rosa entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/rosa.json");
    }
}
