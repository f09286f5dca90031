/*
 * Adds a glowing head overlay to Translator mobs. As an EyesLayer it draws the single
 * lighthead.png texture on top of the parent renderer's model, using the render type built once in
 * TRANSLATOR_LIGHTHEAD_LAYER. TranslatorRenderer attaches this layer in its constructor.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.plutonian;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Translator;

@OnlyIn(Dist.CLIENT)
public class TranslatorLightHeadLayer extends EyesLayer<Translator, EntityModel<Translator>> {
    private static final RenderType TRANSLATOR_LIGHTHEAD_LAYER =
            RenderType.m_110488_(new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/translator/lighthead.png"));

    public TranslatorLightHeadLayer(RenderLayerParent<Translator, EntityModel<Translator>> renderer) {
        super(renderer);
    }

    /**
     * Returns the same cached render type on every call rather than building a new one each frame.
     */
    public RenderType m_5708_() {
        return TRANSLATOR_LIGHTHEAD_LAYER;
    }
}
