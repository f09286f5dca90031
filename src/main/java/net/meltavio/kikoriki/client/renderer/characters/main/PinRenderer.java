/*
 * Draws Pin entities through GeckoLib's GeoEntityRenderer with a PinModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.PinModel;
import net.meltavio.kikoriki.common.entities.characters.main.Pin;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PinRenderer extends GeoEntityRenderer<Pin> {
    public PinRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new PinModel());
        // Set after super, so 0.5 replaces the inherited f_114477_; the other main characters use
        // the same value.
        this.f_114477_ = 0.5f;
    }
}
