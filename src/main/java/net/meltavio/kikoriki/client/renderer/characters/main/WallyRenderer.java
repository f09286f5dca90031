/*
 * Draws Wally entities through GeckoLib's GeoEntityRenderer with a WallyModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.WallyModel;
import net.meltavio.kikoriki.common.entities.characters.main.Wally;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WallyRenderer extends GeoEntityRenderer<Wally> {
    public WallyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new WallyModel());
        // Set after super, replacing the parent's f_114477_ with 0.5, matching the other main
        // characters.
        this.f_114477_ = 0.5f;
    }
}
