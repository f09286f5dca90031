/*
 * Draws Dokko entities through GeckoLib's GeoEntityRenderer with a DokkoModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.dokko;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.DokkoModel;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DokkoRenderer extends GeoEntityRenderer<Dokko> {
    public DokkoRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new DokkoModel());
        // 0.6 here, above the 0.5 most character renderers use.
        this.f_114477_ = 0.6f;
        // The model is drawn at 87% of its authored size.
        this.withScale(0.87f);
    }
}
