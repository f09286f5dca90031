/*
 * Resolves GeckoLib asset locations for Wally entities. The geometry and animation files are
 * fixed, while the texture is chosen from m_7090_() each time it is requested, so the rendered
 * texture changes whenever that flag changes.
 */
package net.meltavio.kikoriki.client.model.characters.main;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.main.Wally;

import software.bernie.geckolib.model.GeoModel;

public class WallyModel extends GeoModel<Wally> {
    @Override
    public ResourceLocation getModelResource(Wally entity) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/main/wally.json");
    }

    @Override
    public ResourceLocation getTextureResource(Wally entity) {
        // A true result selects wally_strucked.png and false selects wally.png. Both textures are
        // drawn on the same geometry, so they must share one UV layout.
        if(entity.m_7090_()) {
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/wally/wally_strucked.png");
        }
        else {
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/wally/wally.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(Wally entity) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/main/wally.json");
    }
}
