/*
 * Supplies GeckoLib with the three asset locations for Crunch: geometry, texture and animation,
 * all under the kikoriki namespace. No method reads its argument, so every Crunch entity is drawn
 * and animated from the same files.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;

import software.bernie.geckolib.model.GeoModel;

public class CrunchModel extends GeoModel<Crunch> {
    @Override
    public ResourceLocation getModelResource(Crunch object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/crunch.json");
    }

    @Override
    public ResourceLocation getTextureResource(Crunch object) {
        // The texture sits under textures/entities, plural, while geometry and animation use the
        // singular entity folder; a new file must follow the same split or it will not be found.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/crunch.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Crunch animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/crunch.json");
    }
}
