/*
 * Draws BabyRosa through GeckoLib's GeoEntityRenderer, taking every asset location from a fresh
 * BabyRosaModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyRosaModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosa;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyRosaRenderer extends GeoEntityRenderer<BabyRosa> {
    public BabyRosaRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyRosaModel());
        // Overwrites f_114477_ after super with the 0.5f that each baby renderer shares; change
        // them together.
        this.f_114477_ = 0.5f;
    }
}
