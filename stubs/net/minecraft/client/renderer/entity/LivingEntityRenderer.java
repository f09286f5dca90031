// Stand-in for Minecraft 1.20.1's LivingEntityRenderer: only what this mod calls, plus the host's hook runs.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.f_115291_.add(layer);
    }

    /**
     * The scale hook: scales the pose before the model is drawn. Unscaled by default.
     */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /**
     * Host side: the layers drawn over the model, in order.
     */
    public List<RenderLayer<T, M>> layers() {
        return Collections.unmodifiableList(this.f_115291_);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PoseStack scaleFor(Entity entity) {
        PoseStack poseStack = new PoseStack();
        this.m_7546_((T) entity, poseStack, 0);
        return poseStack;
    }
}
