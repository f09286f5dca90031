/*
 * Draws Crunch entities through GeckoLib's GeoEntityRenderer with a CrunchModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.CrunchModel;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CrunchRenderer extends GeoEntityRenderer<Crunch> {
    public CrunchRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new CrunchModel());
        // 0.5 replaces the inherited f_114477_ after super.
        this.f_114477_ = 0.5f;
        // 0.65 is the smallest scale among these character renderers.
        this.withScale(0.65f);
    }
}
