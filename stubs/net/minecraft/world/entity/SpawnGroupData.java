// Stand-in for Minecraft 1.20.1's SpawnGroupData: only what this mod calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
