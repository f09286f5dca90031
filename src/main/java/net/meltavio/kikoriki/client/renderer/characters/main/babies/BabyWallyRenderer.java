/*
 * Renders BabyWally with GeckoLib's GeoEntityRenderer, which reads geometry, texture and animation
 * from a new BabyWallyModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.babies;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.babies.BabyWallyModel;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWally;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BabyWallyRenderer extends GeoEntityRenderer<BabyWally> {
    public BabyWallyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BabyWallyModel());
        // Assigned after super, so 0.5f replaces any prior f_114477_ value, matching every other
        // baby renderer.
        this.f_114477_ = 0.5f;
    }
}
