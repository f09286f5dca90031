// Stand-in for Minecraft 1.20.1's ConfiguredFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

/** A world generation feature with its configuration, read from data; only its registry key is named here. */
public record ConfiguredFeature<FC, F>() {
}
