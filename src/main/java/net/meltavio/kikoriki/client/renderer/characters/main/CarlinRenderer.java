/*
 * Draws Carlin entities through GeckoLib's GeoEntityRenderer with a CarlinModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.CarlinModel;
import net.meltavio.kikoriki.common.entities.characters.main.Carlin;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CarlinRenderer extends GeoEntityRenderer<Carlin> {
    public CarlinRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new CarlinModel());
        // Assigned after super, replacing the inherited f_114477_ with 0.5, the same value the
        // other main characters use.
        this.f_114477_ = 0.5f;
    }
}
