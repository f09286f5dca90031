/*
 * Draws GiantButterfly entities through GeckoLib's GeoEntityRenderer with a GiantButterflyModel
 * and no scale change.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.boss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.boss.GiantButterflyModel;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterfly;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GiantButterFlyRenderer extends GeoEntityRenderer<GiantButterfly> {
    public GiantButterFlyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new GiantButterflyModel());
        // 1.0, shared by all three boss renderers and double the main characters' 0.5.
        this.f_114477_ = 1.0F;
    }
}
