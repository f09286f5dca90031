/*
 * Draws ClayDokkoSonEntity through GeckoLib, with a ClayDokkoSon model that supplies the asset
 * paths. The constructor sets field_76989_e to 0.8F. getRenderType leaves the matrix stack
 * untouched and builds its render type from the texture that getTextureLocation returns for the
 * entity.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.meltavio.kikoriki.client.model.characters.minor.ClayDokkoSon;
import net.meltavio.kikoriki.common.entities.characters.minor.ClayDokkoSonEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class ClayDokkoSonRenderer extends GeoEntityRenderer<ClayDokkoSonEntity> {
    public ClayDokkoSonRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn, new ClayDokkoSon());
        // Assigned after super, so it overrides whatever the parent constructor set.
        this.field_76989_e = 0.8F;
    }

    /**
     * Returns null for every entity; getRenderType gets the texture through getTextureLocation
     * instead.
     */
    @Override
    public ResourceLocation func_110775_a(ClayDokkoSonEntity clayDokkoSonEntity) {
        return null;
    }

    /**
     * Uses neither the textureLocation argument nor the stack; the texture comes only from
     * getTextureLocation(animatable).
     */
    @Override
    public RenderType getRenderType(ClayDokkoSonEntity animatable, float partialTicks, MatrixStack stack, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return RenderType.func_228644_e_(getTextureLocation(animatable));
    }
}
