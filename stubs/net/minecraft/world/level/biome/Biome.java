// Stand-in for Minecraft 1.20.1's Biome: only what this mod calls.
package net.minecraft.world.level.biome;

public class Biome {
}
