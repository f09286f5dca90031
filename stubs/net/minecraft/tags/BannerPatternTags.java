// Stand-in for Minecraft 1.20.1's BannerPatternTags: only what this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerPatternTags {
    public static TagKey<BannerPattern> m_215797_(String name) {
        return TagKey.m_203882_(Registries.f_256969_, new ResourceLocation(name));
    }
}
