/*
 * Builds and draws a one-box model for Plutonian. createBodyLayer describes a 12.8-unit cube named
 * "body", the constructor takes it from the baked root by that name, and m_7695_ renders it.
 * m_6973_ does nothing, so the cube is never posed or animated.
 */
package net.meltavio.kikoriki.client.model.characters.minor.plutonian;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Plutonian;

/**
 * A placeholder plutonian model: one box the size of its hitbox, standing on the ground. Real art can
 * replace the layer definition without touching the renderer.
 */
public class PlutonianModel extends EntityModel<Plutonian> {
    private final ModelPart body;

    public PlutonianModel(ModelPart root) {
        // The lookup name must stay identical to the one createBodyLayer registers.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The cube spans -6.4 to 6.4 on x and z and -12.8 to 0 on y, so with the pose offset of y
        // 24 its base sits at the origin; it is the largest of these box models.
        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-6.4F, -12.8F, -6.4F, 12.8F, 12.8F, 12.8F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    @Override
    public void m_6973_(Plutonian entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws only the body part, with the incoming light, overlay and colour.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
