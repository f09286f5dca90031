// Stand-in for Minecraft 1.20.1's DyeColor: only what this mod calls.
package net.minecraft.world.item;

public enum DyeColor {
}
