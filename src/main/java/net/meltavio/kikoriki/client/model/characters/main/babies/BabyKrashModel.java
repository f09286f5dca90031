/*
 * Gives GeckoLib the geometry, texture and animation locations for the baby Krash entity; each
 * path is a constant in the kikoriki namespace, whatever the entity's state.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;

import software.bernie.geckolib.model.GeoModel;

public class BabyKrashModel extends GeoModel<BabyKrash> {

    @Override
    public ResourceLocation getModelResource(BabyKrash object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_krash.json");
    }

    /**
     * The texture is looked up in the krash folder, while the geometry and animation paths point
     * into babies.
     */
    @Override
    public ResourceLocation getTextureResource(BabyKrash object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/krash/baby_krash.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyKrash animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_krash.json");
    }
}
