// Stand-in for Minecraft 1.20.1's FeatureFlag: only what this mod calls.
package net.minecraft.world.flag;

public class FeatureFlag {
}
