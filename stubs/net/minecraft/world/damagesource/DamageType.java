// Stand-in for Minecraft 1.20.1's DamageType: only what this mod calls.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_) {
}
