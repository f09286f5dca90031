/*
 * Draws Krash entities through GeckoLib's GeoEntityRenderer with a KrashModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.KrashModel;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KrashRenderer extends GeoEntityRenderer<Krash> {
    public KrashRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new KrashModel());
        // Assigned after super so it overrides the parent; 0.5 is shared with the other
        // main-character renderers.
        this.f_114477_ = 0.5f;
    }
}
