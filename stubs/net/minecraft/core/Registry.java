// Stand-in for Minecraft 1.20.1's Registry: only what this mod calls.
package net.minecraft.core;

/** Only names the type of a registry key here; the entries live in Forge's registries (ForgeRegistry). */
public interface Registry<T> {
}
