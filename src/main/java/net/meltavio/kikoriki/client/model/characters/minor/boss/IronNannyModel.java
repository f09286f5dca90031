/*
 * Points GeckoLib at IronNanny's geometry, texture and animation, each a constant path in its own
 * iron_nanny folder under the boss assets. All three names end in _new, and none of the methods
 * looks at the entity it receives.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;

import software.bernie.geckolib.model.GeoModel;

public class IronNannyModel extends GeoModel<IronNanny> {
    @Override
    public ResourceLocation getModelResource(IronNanny object) {
        // The geometry, texture and animation paths all carry the _new suffix, so renaming one
        // without the others leaves GeckoLib pairing mismatched files.
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/iron_nanny/iron_nanny_new.json");
    }

    @Override
    public ResourceLocation getTextureResource(IronNanny object) {
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/iron_nanny/iron_nanny_new.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IronNanny animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/iron_nanny/iron_nanny_new.json");
    }
}
