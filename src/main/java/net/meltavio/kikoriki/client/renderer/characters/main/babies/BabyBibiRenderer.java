/*
 * Draws BabyBibi entities through GeckoLib's GeoEntityRenderer with a BabyBibiModel, at the
 * model's own size.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyBibiModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibi;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyBibiRenderer extends GeoEntityRenderer<BabyBibi> {
    public BabyBibiRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyBibiModel());
        // Uses the same 0.5 as the adult renderers, and no withScale call shrinks the model.
        this.f_114477_ = 0.5f;
    }
}
