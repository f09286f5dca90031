/*
 * Draws Frog entities through GeckoLib's GeoEntityRenderer with a new FrogModel and no changes to
 * scale or f_114477_.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.animals.FrogModel;
import net.meltavio.kikoriki.common.entities.animals.Frog;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FrogRenderer extends GeoEntityRenderer<Frog> {
    public FrogRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new FrogModel());
    }
}
