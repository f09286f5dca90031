/*
 * Draws Translator mobs with a TranslatorModel baked from ClientEvents.TRANSLATOR, a 0.4 shadow
 * radius, a fixed 0.7 scale on every axis and one texture shared by all of them. The constructor
 * also registers TranslatorLightHeadLayer, so the lighthead overlay is drawn over the base model.
 */
package net.meltavio.kikoriki.client.renderer.characters.minor.plutonian;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.client.ClientEvents;
import net.meltavio.kikoriki.client.model.characters.minor.plutonian.TranslatorModel;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Translator;

public class TranslatorRenderer extends MobRenderer<Translator, EntityModel<Translator>> {
    protected static final ResourceLocation TEXTURE = new ResourceLocation("kikoriki", "textures/entities/characters/minor/plutonian/translator/translator.png");

    public TranslatorRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new TranslatorModel(renderManagerIn.m_174023_(ClientEvents.TRANSLATOR)), 0.4F);
        // Added after super(...) because the layer takes this renderer as its parent.
        this.m_115326_(new TranslatorLightHeadLayer(this));
    }

    protected void m_7546_(Translator translator, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(0.7f, 0.7f, 0.7f);
    }

    @Override
    public ResourceLocation m_5478_(Translator entity) {
        return TEXTURE;
    }
}
