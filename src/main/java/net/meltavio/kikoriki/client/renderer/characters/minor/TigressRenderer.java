/*
 * Draws Tigress entities through GeckoLib's GeoEntityRenderer with a TigressModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.TigressModel;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TigressRenderer extends GeoEntityRenderer<Tigress> {
    public TigressRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new TigressModel());
        // 0.5 replaces the inherited f_114477_ after super.
        this.f_114477_ = 0.5f;
        // The model is drawn at 70% of its authored size.
        this.withScale(0.7f);
    }
}
