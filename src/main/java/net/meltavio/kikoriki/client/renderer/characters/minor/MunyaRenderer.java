/*
 * Draws Munya entities through GeckoLib's GeoEntityRenderer with a MunyaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.MunyaModel;
import net.meltavio.kikoriki.common.entities.characters.minor.Munya;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MunyaRenderer extends GeoEntityRenderer<Munya> {
    public MunyaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new MunyaModel());
        // 0.6, like Mulya and Dokko.
        this.f_114477_ = 0.6f;
        // The model is drawn at 83% of its authored size, a little smaller than Mulya's 87%.
        this.withScale(0.83f);
    }
}
