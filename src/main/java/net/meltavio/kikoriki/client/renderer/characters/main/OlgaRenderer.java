/*
 * Draws Olga entities through GeckoLib's GeoEntityRenderer with an OlgaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.OlgaModel;
import net.meltavio.kikoriki.common.entities.characters.main.Olga;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OlgaRenderer extends GeoEntityRenderer<Olga> {
    public OlgaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new OlgaModel());
        // Overrides the parent's f_114477_ after construction; 0.5, as for the other main
        // characters.
        this.f_114477_ = 0.5f;
    }
}
