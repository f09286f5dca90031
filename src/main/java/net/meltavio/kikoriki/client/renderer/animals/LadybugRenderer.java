/*
 * Draws Ladybug entities through GeckoLib's GeoEntityRenderer with a new LadybugModel, keeping all
 * of the parent's defaults.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.animals.LadybugModel;
import net.meltavio.kikoriki.common.entities.animals.Ladybug;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LadybugRenderer extends GeoEntityRenderer<Ladybug> {
    public LadybugRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new LadybugModel());
    }
}
