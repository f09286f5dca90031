/*
 * Returns GeckoLib's geometry, texture and animation locations for Mysharik as fixed strings in
 * the kikoriki namespace. Unlike most minor characters, all three files sit in a mysharik
 * subfolder and carry a _new suffix, and the entity argument is never consulted.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.Mysharik;

import software.bernie.geckolib.model.GeoModel;

public class MysharikModel extends GeoModel<Mysharik> {
    @Override
    public ResourceLocation getModelResource(Mysharik object) {
        // The geometry and animation JSON must both carry the _new name, since GeckoLib pairs the
        // bones in one with the animations in the other.
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/mysharik/mysharik_new.json");
    }

    @Override
    public ResourceLocation getTextureResource(Mysharik object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/mysharik/mysharik_new.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Mysharik animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/mysharik/mysharik_new.json");
    }
}
