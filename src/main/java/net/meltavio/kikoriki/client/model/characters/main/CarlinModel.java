/*
 * Tells GeckoLib where Carlin's geometry, texture and animation files live in the "kikoriki"
 * namespace. The entity argument is unused, so every Carlin shares one appearance.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Carlin;

import software.bernie.geckolib.model.GeoModel;

public class CarlinModel extends GeoModel<Carlin> {
    @Override
    public ResourceLocation getModelResource(Carlin entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/carlin.json");
    }

    @Override
    public ResourceLocation getTextureResource(Carlin entity) {
        // Only the texture path uses a carlin subfolder; the other two paths end directly in
        // carlin.json.
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/carlin/carlin.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Carlin entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/carlin.json");
    }
}
