/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the baby Dokko entity; the
 * entity argument is never read, so the three paths are the same for every instance.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokko;

import software.bernie.geckolib.model.GeoModel;

public class BabyDokkoModel extends GeoModel<BabyDokko> {

    @Override
    public ResourceLocation getModelResource(BabyDokko object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_dokko.json");
    }

    /**
     * The texture comes from the dokko folder, unlike the geometry and animation, which live under
     * babies.
     */
    @Override
    public ResourceLocation getTextureResource(BabyDokko object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/baby_dokko.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyDokko animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_dokko.json");
    }
}
