/*
 * Draws Catterpillar entities with GeckoLib's GeoEntityRenderer and a new CatterpillarModel.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.animals.CatterpillarModel;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CatterpillarRenderer extends GeoEntityRenderer<Catterpillar> {
    public CatterpillarRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new CatterpillarModel());
        // withScale(0.5f) draws the model at half its authored size.
        this.withScale(0.5f);
    }
}
