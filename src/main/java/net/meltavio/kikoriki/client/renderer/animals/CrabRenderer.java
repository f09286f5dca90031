/*
 * Renders Crab entities through a MobRenderer whose CrabModel is built from the layer that
 * m_174023_ returns for ClientEvents.CRAB. One static texture serves every crab, so no per-entity
 * variation is possible without changing m_5478_.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.client.ClientEvents;
import net.meltavio.kikoriki.client.model.animals.CrabModel;
import net.meltavio.kikoriki.common.entities.animals.Crab;

public class CrabRenderer extends MobRenderer<Crab, EntityModel<Crab>> {
    protected static final ResourceLocation TEXTURE = new ResourceLocation("kikoriki", "textures/entities/animals/crab.png");

    public CrabRenderer(EntityRendererProvider.Context renderManagerIn) {
        // 0.3f is the MobRenderer shadow radius, six times the 0.05f given to ants.
        super(renderManagerIn, new CrabModel(renderManagerIn.m_174023_(ClientEvents.CRAB)), 0.3f);
    }

    @Override
    public ResourceLocation m_5478_(Crab entity) {
        // The entity argument is ignored; every crab returns the same TEXTURE.
        return TEXTURE;
    }
}
