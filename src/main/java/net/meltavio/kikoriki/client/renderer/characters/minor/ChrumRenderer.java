/*
 * Draws ChrumEntity through GeckoLib, with a Chrum model that supplies the asset paths. The
 * constructor sets field_76989_e to 0.5F. Each getRenderType call applies func_227862_a_ with 0.65
 * to the given stack, then builds a render type from getTextureLocation's result for the entity.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.minor.Chrum;
import net.meltavio.kikoriki.common.entities.characters.minor.ChrumEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class ChrumRenderer extends GeoEntityRenderer<ChrumEntity> {
    public ChrumRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new Chrum());
        // Runs after super, so it replaces the value the parent constructor left.
        this.field_76989_e = 0.5F;
    }

    /**
     * Returns null for every entity; the texture for drawing is looked up in getRenderType through
     * getTextureLocation.
     */
    @Override
    public ResourceLocation func_110775_a(ChrumEntity chrumEntity) {
        return null;
    }

    /**
     * The textureLocation argument goes unused. The stack call precedes building the render type
     * and repeats on every invocation.
     */
    @Override
    public RenderType getRenderType(ChrumEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.func_227862_a_(0.65F, 0.65f, 0.65f);
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
