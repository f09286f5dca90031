/*
 * Draws ChikoEntity through GeckoLib, with a Chiko model that supplies the asset paths. The
 * constructor sets field_76989_e to 0.5F. Each getRenderType call first applies func_227862_a_
 * with 0.76 to the stack it is given, then builds a render type from getTextureLocation's result.
 */
package net.meltavio.kikoriki.client.renderer.characters.main;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.main.Chiko;
import net.meltavio.kikoriki.common.entities.characters.main.ChikoEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class ChikoRenderer extends GeoEntityRenderer<ChikoEntity> {
    public ChikoRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new Chiko());
        // Set after super, so it overrides any value the parent constructor assigned.
        this.field_76989_e = 0.5F;
    }

    /**
     * Returns null for every entity; the texture actually used comes from getTextureLocation in
     * getRenderType.
     */
    @Override
    public ResourceLocation func_110775_a(ChikoEntity chiko) {
        return null;
    }

    /**
     * The textureLocation argument is unused. The stack call runs on each invocation, before the
     * render type is built.
     */
    @Override
    public RenderType getRenderType(ChikoEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.func_227862_a_(0.76F,0.76f,0.76f);
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
