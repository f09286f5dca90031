/*
 * Draws Butterfly entities with GeckoLib's GeoEntityRenderer and a new ButterflyModel, keeping the
 * renderer's default scale and leaving f_114477_ at its inherited value.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.animals.ButterflyModel;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ButterFlyRenderer extends GeoEntityRenderer<Butterfly> {
    public ButterFlyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new ButterflyModel());
    }
}
