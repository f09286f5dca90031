// Stand-in for Minecraft 1.20.1's BannerPattern: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BannerPattern {
}
