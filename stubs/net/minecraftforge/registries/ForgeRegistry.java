// Stand-in for Forge 47's ForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** One registry's entries, filled when the loader fires its RegisterEvent. There is one per registry key. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<V>> registryKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<? extends Registry<V>> registryKey) {
        this.registryKey = registryKey;
    }

    /** The registry of the key, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> registryKey) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(registryKey, key -> new ForgeRegistry<>(registryKey));
    }

    /** Host side: every registry, in the order they were made. */
    public static synchronized List<ForgeRegistry<?>> all() {
        return List.copyOf(REGISTRIES.values());
    }

    /** Adds the value under the id; an id can be taken once. */
    public void register(ResourceLocation id, V value) {
        if (this.values.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + this.registryKey.m_135782_());
        }
        this.values.put(id, value);
        this.keys.put(value, id);
    }

    /** Host side: drops every entry (between two loads). */
    public void clear() {
        this.values.clear();
        this.keys.clear();
    }

    @Override
    public ResourceKey<? extends Registry<V>> getRegistryKey() {
        return this.registryKey;
    }

    @Override
    public ResourceLocation getKey(V value) {
        return this.keys.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return this.values.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return this.values.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(this.values.values());
    }
}
