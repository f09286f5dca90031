/*
 * Hands GeckoLib the asset locations for the Demon boss: geometry, texture and animation JSON, all
 * fixed paths under a boss subfolder of the minor characters. The entity passed in is never read,
 * so every Demon shares the same files.
 */
package net.meltavio.kikoriki.client.model.characters.minor.boss;

import net.minecraft.resources.ResourceLocation;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.Demon;

import software.bernie.geckolib.model.GeoModel;

public class DemonModel extends GeoModel<Demon> {
    @Override
    public ResourceLocation getModelResource(Demon object) {
        return new ResourceLocation("kikoriki", "geo/entity/characters/minor/boss/demon.json");
    }

    @Override
    public ResourceLocation getTextureResource(Demon object) {
        // Boss assets follow the same folder pattern as the other minor characters, with an extra
        // boss segment before the file name.
        return new ResourceLocation("kikoriki", "textures/entities/characters/minor/boss/demon.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Demon animatable) {
        return new ResourceLocation("kikoriki", "animations/entity/characters/minor/boss/demon.json");
    }
}
