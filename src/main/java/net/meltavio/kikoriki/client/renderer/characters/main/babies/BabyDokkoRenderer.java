/*
 * Draws BabyDokko through GeckoLib's GeoEntityRenderer, getting its asset locations from a fresh
 * BabyDokkoModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyDokkoModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokko;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyDokkoRenderer extends GeoEntityRenderer<BabyDokko> {
    public BabyDokkoRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyDokkoModel());
        // Assigned after super, replacing whatever f_114477_ held, and the same 0.5f every baby
        // renderer uses.
        this.f_114477_ = 0.5f;
    }
}
