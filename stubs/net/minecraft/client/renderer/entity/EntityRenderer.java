// Stand-in for Minecraft 1.20.1's EntityRenderer: only what this mod calls, plus the host's hook runs.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Nothing draws; the host runs the hooks that decide how an entity would be drawn.
 */
public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * The block light an entity is drawn with: the level's brightness at its position.
     */
    protected int m_6086_(T entity, BlockPos pos) {
        return entity.m_9236_().m_45524_(pos, 0);
    }

    /**
     * Host side: the shadow radius.
     */
    public float shadowRadius() {
        return this.f_114477_;
    }

    /**
     * Host side: the block light the entity is drawn with at the position.
     */
    @SuppressWarnings("unchecked")
    public int blockLightFor(Entity entity, BlockPos pos) {
        return this.m_6086_((T) entity, pos);
    }

    /**
     * Host side: a fresh PoseStack after this renderer's scale hook ran for the entity.
     */
    public PoseStack scaleFor(Entity entity) {
        return new PoseStack();
    }
}
