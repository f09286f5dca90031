/*
 * Draws Mysharik entities through GeckoLib's GeoEntityRenderer with a MysharikModel.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.MysharikModel;
import net.meltavio.kikoriki.common.entities.characters.minor.Mysharik;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MysharikRenderer extends GeoEntityRenderer<Mysharik> {
    public MysharikRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new MysharikModel());
        // 0.5 replaces the parent's f_114477_ after super.
        this.f_114477_ = 0.5f;
        // The model is drawn at 68% of its authored size.
        this.withScale(0.68f);
    }
}
