// Stand-in for GeckoLib 4's GeoEntityRenderer: only what this mod calls, plus the host's scale step.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Holds the model, shadow radius and scale; asks the model for the entity's resources. Nothing draws.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable,
            BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        poseStack.m_85841_(widthScale, heightScale, widthScale);
    }

    /**
     * Host side: bakes the entity's geometry and runs the scale hook on a fresh PoseStack.
     */
    @Override
    @SuppressWarnings("unchecked")
    public PoseStack scaleFor(Entity entity) {
        T animatable = (T) entity;
        PoseStack poseStack = new PoseStack();
        this.scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable,
                new BakedGeoModel(this.model.getModelResource(animatable)), false, 0, 0, 0);
        return poseStack;
    }
}
