/*
 * Draws Ant entities with a MobRenderer whose AntModel is built from the layer that m_174023_
 * returns for ClientEvents.ANT. The texture comes from one shared constant, so every ant looks the
 * same.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.client.ClientEvents;
import net.meltavio.kikoriki.client.model.animals.AntModel;
import net.meltavio.kikoriki.common.entities.animals.Ant;

public class AntRenderer extends MobRenderer<Ant, EntityModel<Ant>> {
    /**
     * Static and shared by every renderer instance; m_5478_ returns it for each ant.
     */
    protected static final ResourceLocation TEXTURE = new ResourceLocation("kikoriki", "textures/entities/animals/ant.png");

    public AntRenderer(EntityRendererProvider.Context renderManagerIn) {
        // The third MobRenderer argument is the shadow radius, 0.05f here against 0.3f for the
        // crab.
        super(renderManagerIn, new AntModel(renderManagerIn.m_174023_(ClientEvents.ANT)), 0.05f);
    }

    @Override
    public ResourceLocation m_5478_(Ant entity) {
        return TEXTURE;
    }
}
