/*
 * Draws Fish entities with GeckoLib and a FishModel. Before the model is drawn, the width and
 * height scales handed in are both multiplied by that fish's getFishScale, and the result goes on
 * to the parent.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.meltavio.kikoriki.client.model.animals.FishModel;
import net.meltavio.kikoriki.common.entities.animals.Fish;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FishRenderer extends GeoEntityRenderer<Fish> {
    public FishRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new FishModel());
    }

    /**
     * Draws each fish at its own synced size.
     */
    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, Fish animatable,
            BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        // Both axes get the same factor, so proportions hold: a scale of 1.5 turns an incoming 1.0
        // and 1.0 into 1.5 and 1.5, while 1.0 leaves the default unchanged.
        float scale = animatable.getFishScale();
        super.scaleModelForRender(widthScale * scale, heightScale * scale, poseStack, animatable, model, isReRender,
                partialTick, packedLight, packedOverlay);
    }
}
