/*
 * Chooses between two sets of geometry, texture and animation files for Fish entities, keyed on
 * the id returned by m_28554_(). All three methods test the same id, so a fish gets either the
 * whole fat set or the whole plain set.
 */
package net.meltavio.kikoriki.client.model.animals;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.animals.Fish;

import software.bernie.geckolib.model.GeoModel;

public class FishModel extends GeoModel<Fish> {
    @Override
    public ResourceLocation getModelResource(Fish entity) {
        // Only id 1 selects the fat geometry; every other id, including 0 or anything above 1,
        // uses fish.json.
        if(entity.m_28554_().getId() == 1) {
            return new ResourceLocation("kikoriki", "geo/entity/animals/fish/new/fish_fat.json");
        }
        else {
            return new ResourceLocation("kikoriki", "geo/entity/animals/fish/new/fish.json");
        }
    }

    @Override
    public ResourceLocation getTextureResource(Fish entity) {
        if(entity.m_28554_().getId() == 1) {
            return new ResourceLocation("kikoriki", "textures/entities/animals/fish/new/fish_fat.png");
        }
        else {
            return new ResourceLocation("kikoriki", "textures/entities/animals/fish/new/fish.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(Fish fish) {
        // Keep this id test identical to the ones in getModelResource and getTextureResource, or a
        // fish would pair one variant's animation with the other variant's geometry.
        if(fish.m_28554_().getId() == 1) {
            return new ResourceLocation("kikoriki", "animations/entity/animals/fish/new/fish_fat.json");
        }
        else {
            return new ResourceLocation("kikoriki", "animations/entity/animals/fish/new/fish.json");
        }
    }
}
