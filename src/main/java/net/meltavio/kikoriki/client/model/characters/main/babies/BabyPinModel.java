/*
 * Gives GeckoLib the geometry, texture and animation locations for the baby Pin entity, returning
 * constant paths without reading the entity.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPin;

import software.bernie.geckolib.model.GeoModel;

public class BabyPinModel extends GeoModel<BabyPin> {

    @Override
    public ResourceLocation getModelResource(BabyPin object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_pin.json");
    }

    /**
     * The texture is drawn from the pin folder, which also holds the baby Bibi texture, while the
     * geometry and animation come from babies.
     */
    @Override
    public ResourceLocation getTextureResource(BabyPin object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/pin/baby_pin.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyPin animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_pin.json");
    }
}
