/*
 * Draws Plutonian mobs through a PlutonianModel baked from the ClientEvents.PLUTONIAN layer, with
 * a shadow radius of 0.6. Each entity sets its own look from its data: the scale hook reads
 * getPlutonianScale and the texture hook indexes PLUTONIAN_TEXTURES by variant id. The renderer
 * stores nothing per entity, so every frame reads these values again.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.plutonian;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.client.ClientEvents;
import net.meltavio.kikoriki.client.model.characters.minor.plutonian.PlutonianModel;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Plutonian;

public class PlutonianRenderer extends MobRenderer<Plutonian, EntityModel<Plutonian>> {
    /**
     * Variant id n picks file n+1, so the seven entries cover ids 0 to 6 and any other id has no
     * texture slot here.
     */
    public static final ResourceLocation[] PLUTONIAN_TEXTURES = {
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/1.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/2.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/3.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/4.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/5.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/6.png"),
            new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/7.png")
    };

    public PlutonianRenderer(EntityRendererProvider.Context renderManagerIn) {
        // The last argument is the MobRenderer shadow radius, and the model is built from the
        // layer that ClientEvents.PLUTONIAN names.
        super(renderManagerIn, new PlutonianModel(renderManagerIn.m_174023_(ClientEvents.PLUTONIAN)), 0.6F);
    }

    /**
     * Scales the model uniformly before drawing. Any scale under 0.01, negative ones included,
     * becomes 0.8.
     */
    @Override
    protected void m_7546_(Plutonian plutonian, PoseStack poseStack, float partialTickTime) {
        // Unset scales fall back to a default size
        float scale = plutonian.getPlutonianScale() < 0.01f ? 0.8f : plutonian.getPlutonianScale();
        poseStack.m_85841_(scale, scale, scale);
    }

    /**
     * Returns the maximum block light level, 15, whatever the position.
     */
    protected int m_6086_(Plutonian entityIn, BlockPos pos) {
        return 15;
    }

    @Override
    public ResourceLocation m_5478_(Plutonian entity) {
        // For a variant whose getId() returns 3, this returns the fourth entry, 4.png.
        return PLUTONIAN_TEXTURES[entity.getVariant().getId()];
    }
}
