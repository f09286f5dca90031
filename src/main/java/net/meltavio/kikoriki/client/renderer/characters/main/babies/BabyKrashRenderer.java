/*
 * Renders BabyKrash with GeckoLib's GeoEntityRenderer, which draws from the assets that a new
 * BabyKrashModel names.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyKrashModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyKrashRenderer extends GeoEntityRenderer<BabyKrash> {
    public BabyKrashRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyKrashModel());
        // This 0.5f overwrites f_114477_ once super has run and matches the value in each other
        // baby renderer.
        this.f_114477_ = 0.5f;
    }
}
