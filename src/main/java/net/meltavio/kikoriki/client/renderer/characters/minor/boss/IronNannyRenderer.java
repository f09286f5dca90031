/*
 * Draws IronNanny entities through GeckoLib's GeoEntityRenderer with an IronNannyModel at the
 * model's own scale.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.boss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.boss.IronNannyModel;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IronNannyRenderer extends GeoEntityRenderer<IronNanny> {
    public IronNannyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new IronNannyModel());
        // 1.0, matching the other boss renderers.
        this.f_114477_ = 1.0F;
    }
}
