/*
 * Draws Barry entities through GeckoLib's GeoEntityRenderer with a BarryModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.BarryModel;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BarryRenderer extends GeoEntityRenderer<Barry> {
    public BarryRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BarryModel());
        // Set after super, so 0.5 replaces whatever the parent assigned; each main-character
        // renderer without a scale uses this same 0.5.
        this.f_114477_ = 0.5f;
    }
}
