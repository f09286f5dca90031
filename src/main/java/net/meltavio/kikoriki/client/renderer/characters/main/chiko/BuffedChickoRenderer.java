/*
 * Builds the GeckoLib renderer for BuffedChiko, which draws the entity through a new
 * BuffedChickoModel and then sets the inherited f_114477_ field to 1.0.
 */
package net.meltavio.kikoriki.client.renderer.characters.main.chiko;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.characters.main.chiko.BuffedChickoModel;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.BuffedChiko;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BuffedChickoRenderer extends GeoEntityRenderer<BuffedChiko> {
    public BuffedChickoRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new BuffedChickoModel());
        // Runs after super(...), so this 1.0 replaces whatever value the GeoEntityRenderer
        // constructor left in the field.
        f_114477_ = 1.0F;
    }
}
