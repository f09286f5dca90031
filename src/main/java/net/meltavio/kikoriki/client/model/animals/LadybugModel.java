/*
 * Maps every Ladybug entity to one fixed geometry file and one fixed texture in the "kikoriki"
 * namespace, without reading any entity state. getAnimationResource returns null rather than a
 * location.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.Ladybug;

import software.bernie.geckolib.model.GeoModel;

public class LadybugModel extends GeoModel<Ladybug> {
    @Override
    public ResourceLocation getModelResource(Ladybug entity) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/ladybug.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ladybug entity) {
        return new ResourceLocation("kikoriki", "textures/entities/animals/ladybug.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Ladybug ladybug) {
        return null;
    }
}
