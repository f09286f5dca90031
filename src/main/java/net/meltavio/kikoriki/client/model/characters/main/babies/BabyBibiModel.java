/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the baby Bibi entity, and
 * ignores the entity passed in.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibi;

import software.bernie.geckolib.model.GeoModel;

public class BabyBibiModel extends GeoModel<BabyBibi> {

    /**
     * Geometry and animation use the bibi files directly in the main folder rather than a babies
     * subfolder, and the texture comes from the pin folder.
     */
    @Override
    public ResourceLocation getModelResource(BabyBibi object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/bibi.json");
    }

    @Override
    public ResourceLocation getTextureResource(BabyBibi object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/pin/baby_bibi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyBibi animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/bibi.json");
    }
}
