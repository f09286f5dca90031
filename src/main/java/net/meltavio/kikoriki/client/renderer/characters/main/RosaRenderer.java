/*
 * Draws Rosa entities through GeckoLib's GeoEntityRenderer with a RosaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.RosaModel;
import net.meltavio.kikoriki.common.entities.characters.main.Rosa;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RosaRenderer extends GeoEntityRenderer<Rosa> {
    public RosaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new RosaModel());
        // Overrides the inherited f_114477_ with 0.5 after super, the same as the other
        // main-character renderers.
        this.f_114477_ = 0.5f;
    }
}
