/*
 * Supplies GeckoLib with the geometry, texture and animation locations for Butterfly entities, all
 * in the "kikoriki" namespace. The geometry and animation files are the same for every butterfly,
 * while the texture is chosen per entity from the id that m_28554_() returns.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;

import software.bernie.geckolib.model.GeoModel;

public class ButterflyModel extends GeoModel<Butterfly> {
    @Override
    public ResourceLocation getModelResource(Butterfly entity) {
        return new ResourceLocation("kikoriki", "geo/entity/animals/butterfly.json");
    }

    @Override
    public ResourceLocation getTextureResource(Butterfly entity) {
        // Ids 1 to 4 each map to the texture with the same number, so an entity whose id is 3
        // renders with butterfly3.png.
        if(entity.m_28554_().getId() == 1) {
            return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly1.png");
        }
        else if(entity.m_28554_().getId() == 2) {
            return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly2.png");
        }
        else if(entity.m_28554_().getId() == 3) {
            return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly3.png");
        }
        else if(entity.m_28554_().getId() == 4) {
            return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly4.png");
        }
        else {
            // Any other id, such as 0, 5 or a negative value, falls through to butterfly0.png, so
            // a texture location is returned for every id.
            return new ResourceLocation("kikoriki", "textures/entities/animals/butterfly/butterfly0.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(Butterfly butterfly) {
        return new ResourceLocation("kikoriki", "animations/entity/animals/butterfly.json");
    }
}
