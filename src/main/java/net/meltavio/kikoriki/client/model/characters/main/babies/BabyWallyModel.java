/*
 * Gives GeckoLib the geometry, texture and animation locations for the baby Wally entity; each
 * method returns one constant path in the kikoriki namespace.
 */
package net.meltavio.kikoriki.client.model.characters.main.babies;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWally;

import software.bernie.geckolib.model.GeoModel;

public class BabyWallyModel extends GeoModel<BabyWally> {

    @Override
    public ResourceLocation getModelResource(BabyWally object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/babies/baby_wally.json");
    }

    /**
     * The texture comes from the wally folder, whereas the geometry and animation are read from
     * babies; the entity passed in is not consulted.
     */
    @Override
    public ResourceLocation getTextureResource(BabyWally object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/main/wally/baby_wally.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BabyWally animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/babies/baby_wally.json");
    }
}
