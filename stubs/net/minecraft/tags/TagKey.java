// Stand-in for Minecraft 1.20.1's TagKey: only what this mod calls.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A tag's members are read from data/<ns>/tags/<folder>/<path>.json on the classpath, as a data pack would. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, Set<String>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Host side: whether the tag file of this key, in the given folder ("blocks"), lists the id. */
    public boolean contains(String folder, ResourceLocation id) {
        return id != null && members(folder, this.location).contains(id.toString());
    }

    private static Set<String> members(String folder, ResourceLocation tag) {
        return LOADED.computeIfAbsent(folder + "/" + tag, key -> {
            Set<String> ids = new HashSet<>();
            String file = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
            try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
                // A missing file, or a missing nested tag, gives an empty set here, while
                // Minecraft fails to load a tag that references an absent one.
                if (in == null) return ids;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    // The optional "required" flag is never read, and listed ids are not checked
                    // against any registry.
                    String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (id.startsWith("#")) ids.addAll(members(folder, new ResourceLocation(id.substring(1))));
                    else ids.add(new ResourceLocation(id).toString());
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unreadable tag " + file, e);
            }
            return ids;
        });
    }
}
