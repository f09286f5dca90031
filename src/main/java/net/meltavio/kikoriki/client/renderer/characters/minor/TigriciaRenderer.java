/*
 * Draws TigriciaEntity through GeckoLib, with a Tigricia model that supplies the asset paths. The
 * constructor sets field_76989_e to 0.5F. Each getRenderType call applies func_227862_a_ with 0.7
 * to the stack passed in, then builds a render type from getTextureLocation's result for that
 * entity.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.minor.Tigricia;
import net.meltavio.kikoriki.common.entities.characters.minor.TigriciaEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class TigriciaRenderer extends GeoEntityRenderer<TigriciaEntity> {
    public TigriciaRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new Tigricia());
        // Assigned after super, so it overrides whatever the parent constructor left there.
        this.field_76989_e = 0.5F;
    }

    /**
     * Returns null for every entity; getRenderType obtains the texture through getTextureLocation
     * rather than through this method.
     */
    @Override
    public ResourceLocation func_110775_a(TigriciaEntity tigriciaEntity) {
        return null;
    }

    /**
     * The textureLocation argument is not used. The stack call precedes building the render type
     * and runs every time this method is called.
     */
    @Override
    public RenderType getRenderType(TigriciaEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.func_227862_a_(0.7f,0.7f,0.7f);
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
