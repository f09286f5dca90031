/*
 * Draws Demon entities through GeckoLib's GeoEntityRenderer with a DemonModel at the model's own
 * scale.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.boss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.boss.DemonModel;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.Demon;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DemonRenderer extends GeoEntityRenderer<Demon> {
    public DemonRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new DemonModel());
        // 1.0, twice the 0.5 used by the main characters, and the same value as the other two boss
        // renderers.
        this.f_114477_ = 1.0F;
    }
}
