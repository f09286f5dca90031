/*
 * Draws Chiko entities through GeckoLib's GeoEntityRenderer with a ChikoModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.chiko;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.chiko.ChikoModel;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChikoRenderer extends GeoEntityRenderer<Chiko> {
    public ChikoRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new ChikoModel());
        // 0.5 replaces the parent's f_114477_ after super.
        this.f_114477_ = 0.5f;
        // The model is drawn at 76% of its authored size.
        this.withScale(0.76f);
    }
}
