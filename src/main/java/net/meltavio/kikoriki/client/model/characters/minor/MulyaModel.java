/*
 * Gives GeckoLib fixed geometry, texture and animation locations for Mulya in the kikoriki
 * namespace. The entity argument is never read, so every Mulya shares one set of files, and
 * renaming any asset means editing the matching string here.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.Mulya;

import software.bernie.geckolib.model.GeoModel;

public class MulyaModel extends GeoModel<Mulya> {
    @Override
    public ResourceLocation getModelResource(Mulya object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/mulya.json");
    }

    @Override
    public ResourceLocation getTextureResource(Mulya object) {
        // As with the other minor characters, the texture folder is entities while the model and
        // animation folders are entity.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/mulya.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Mulya animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/mulya.json");
    }
}
