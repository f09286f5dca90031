// Stand-in for Minecraft 1.20.1's ResourceKey: only what this mod calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** The id of an entry within one registry; a registry's own key lies in the root registry "minecraft:root". */
public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** Host side: the key of a registry, e.g. "minecraft:block". */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    /** The key of an entry in the given registry. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation m_135782_() {
        return this.location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registryName + " / " + this.location + "]";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> key && this.registryName.equals(key.registryName) && this.location.equals(key.location);
    }

    @Override
    public int hashCode() {
        return 31 * this.registryName.hashCode() + this.location.hashCode();
    }
}
