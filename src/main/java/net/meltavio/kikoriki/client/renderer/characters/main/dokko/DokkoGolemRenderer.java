/*
 * Builds the GeckoLib renderer for DokkoGolem, which draws it with a DokkoGolemModel and sets the
 * inherited f_114477_ field to 1.0.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.dokko;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.minor.DokkoGolemModel;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DokkoGolemRenderer extends GeoEntityRenderer<DokkoGolem> {
    public DokkoGolemRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new DokkoGolemModel());
        // Set after super(...) returns, so this value overrides the one the superclass constructor
        // stored.
        this.f_114477_ = 1.0F;
    }
}
