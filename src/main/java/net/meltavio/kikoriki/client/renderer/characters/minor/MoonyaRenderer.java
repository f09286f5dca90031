/*
 * Draws MoonyaEntity through GeckoLib, with a Moonya model that supplies the asset paths. The
 * constructor sets field_76989_e to 0.6F. Each getRenderType call applies func_227862_a_ with 0.83
 * to the given stack, then builds a render type from getTextureLocation's result.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.minor.Moonya;
import net.meltavio.kikoriki.common.entities.characters.minor.MoonyaEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MoonyaRenderer extends GeoEntityRenderer<MoonyaEntity> {
    public MoonyaRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new Moonya());
        // Set after super, so it overrides the value the parent constructor stored.
        this.field_76989_e = 0.6F;
    }

    /**
     * Returns null for every entity; getRenderType looks up the texture through getTextureLocation
     * instead.
     */
    @Override
    public ResourceLocation func_110775_a(MoonyaEntity moonyaEntity) {
        return null;
    }

    /**
     * Ignores the textureLocation argument. The stack call comes first and repeats on every
     * invocation, before the render type is built.
     */
    @Override
    public RenderType getRenderType(MoonyaEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.func_227862_a_(0.83f,0.83f,0.83f);
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
