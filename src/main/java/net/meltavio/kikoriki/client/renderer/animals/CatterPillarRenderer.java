/*
 * Draws caterpillar entities through GeckoLib, using a CatterPillar model that supplies the asset
 * paths. Whenever getRenderType runs, it calls func_227862_a_ on the given stack with 0.5f for all
 * three arguments, then builds a render type from the texture that getTextureLocation returns.
 */
package net.meltavio.kikoriki.client.renderer.animals;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.animals.CatterPillar;
import net.meltavio.kikoriki.common.entities.animals.CatterPillarEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class CatterPillarRenderer extends GeoEntityRenderer<CatterPillarEntity> {

    public CatterPillarRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new CatterPillar());
    }

    /**
     * Returns null for every entity; the render type below takes its texture from
     * getTextureLocation instead.
     */
    @Override
    public ResourceLocation func_110775_a(CatterPillarEntity catterPillarEntity) {
        return null;
    }

    /**
     * The textureLocation argument is not used; the texture is looked up again from the entity.
     * The stack call happens before the render type is built, on every call.
     */
    @Override
    public RenderType getRenderType(CatterPillarEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.func_227862_a_(0.5f,0.5f,0.5f);
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
