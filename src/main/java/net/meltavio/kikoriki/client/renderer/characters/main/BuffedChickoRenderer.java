/*
 * Draws BuffedChikoEntity through GeckoLib with a BuffedChicko model, which supplies the asset
 * paths. The constructor sets field_76989_e to 1.0F. getRenderType leaves the matrix stack as it
 * is and builds its render type from the texture that getTextureLocation returns.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.main.BuffedChicko;
import net.meltavio.kikoriki.common.entities.characters.main.BuffedChikoEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class BuffedChickoRenderer extends GeoEntityRenderer<BuffedChikoEntity> {
    public BuffedChickoRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new BuffedChicko());
        // Assigned after super, so this value replaces whatever the parent constructor set.
        this.field_76989_e = 1.0F;
    }

    /**
     * Returns null for every entity; getRenderType finds the texture through getTextureLocation
     * instead.
     */
    @Override
    public ResourceLocation func_110775_a(BuffedChikoEntity buffedChikoEntity) {
        return null;
    }

    /**
     * Ignores the textureLocation argument and the stack; the texture comes only from
     * getTextureLocation(animatable).
     */
    @Override
    public RenderType getRenderType(BuffedChikoEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
