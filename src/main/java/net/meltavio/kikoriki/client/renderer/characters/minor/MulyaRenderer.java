/*
 * Draws Mulya entities through GeckoLib's GeoEntityRenderer with a MulyaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.MulyaModel;
import net.meltavio.kikoriki.common.entities.characters.minor.Mulya;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MulyaRenderer extends GeoEntityRenderer<Mulya> {
    public MulyaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new MulyaModel());
        // 0.6, the same value as DokkoRenderer.
        this.f_114477_ = 0.6f;
        // The model is drawn at 87% of its size, again matching DokkoRenderer.
        this.withScale(0.87f);
    }
}
