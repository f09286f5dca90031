/*
 * Renders BabyPin with GeckoLib's GeoEntityRenderer, whose geometry, texture and animation come
 * from a new BabyPinModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyPinModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPin;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyPinRenderer extends GeoEntityRenderer<BabyPin> {
    public BabyPinRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyPinModel());
        // Written once super has returned, so f_114477_ ends at 0.5f, the same as every other baby
        // renderer.
        this.f_114477_ = 0.5f;
    }
}
