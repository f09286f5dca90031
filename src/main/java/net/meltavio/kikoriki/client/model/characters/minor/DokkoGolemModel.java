/*
 * Tells GeckoLib which geometry, animation and texture to use for DokkoGolem, with the texture
 * chosen on each call from the entity's current state. Geometry and animation are fixed files
 * under characters/minor, while all three textures live under characters/main/dokko/dokko_golem.
 * The @OnlyIn marker keeps the class in the client distribution only.
 */
package net.meltavio.kikoriki.client.model.characters.minor;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;

import software.bernie.geckolib.model.GeoModel;

@OnlyIn(Dist.CLIENT)
public class DokkoGolemModel extends GeoModel<DokkoGolem> {
    @Override
    public ResourceLocation getModelResource(DokkoGolem object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/dokko_golem.json");
    }

    @Override
    public ResourceLocation getTextureResource(DokkoGolem object) {
        // The checks run in order, so when m_21660_ is true the angry texture wins even if
        // m_20071_ or m_21224_ also hold. The sad texture needs m_21660_ false and either of the
        // other two true, and the plain texture covers every remaining case.
        if (object.m_21660_())
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/dokko_golem/dokko_golem_angry.png");
        else if (object.m_20071_() || object.m_21224_())
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/dokko_golem/dokko_golem_sad.png");
        else
            return new ResourceLocation("kikoriki", "textures/entities/characters/main/dokko/dokko_golem/dokko_golem.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DokkoGolem animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/dokko_golem.json");
    }
}
