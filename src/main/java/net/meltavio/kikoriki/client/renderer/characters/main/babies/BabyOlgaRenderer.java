/*
 * Draws BabyOlga via GeckoLib's GeoEntityRenderer, taking geometry, texture and animation from a
 * fresh BabyOlgaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyOlgaModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlga;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyOlgaRenderer extends GeoEntityRenderer<BabyOlga> {
    public BabyOlgaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyOlgaModel());
        // Set after super, replacing any earlier f_114477_ value; all baby renderers share this
        // 0.5f.
        this.f_114477_ = 0.5f;
    }
}
