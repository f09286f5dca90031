/*
 * Draws Bibi entities through GeckoLib's GeoEntityRenderer with a BibiModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.BibiModel;
import net.meltavio.kikoriki.common.entities.characters.main.Bibi;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BibiRenderer extends GeoEntityRenderer<Bibi> {
    public BibiRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BibiModel());
        // Set after super returns, so 0.5 overrides the parent's f_114477_; it matches the other
        // main-character renderers.
        this.f_114477_ = 0.5f;
    }
}
