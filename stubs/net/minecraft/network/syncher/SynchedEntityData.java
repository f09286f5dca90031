// Stand-in for Minecraft 1.20.1's SynchedEntityData: only what this mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/**
 * Ids are counted per class as the host does: a class continues from the last id of its nearest
 * registered superclass, and two entries on one entity with the same id fail at definition.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_REGISTRY = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataSerializer<?>> serializers = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_REGISTRY.containsKey(clazz)) {
            id = ID_REGISTRY.get(clazz) + 1;
        } else {
            int last = -1;
            for (Class<?> parent = clazz.getSuperclass(); parent != null; parent = parent.getSuperclass()) {
                if (ID_REGISTRY.containsKey(parent)) {
                    last = ID_REGISTRY.get(parent);
                    break;
                }
            }
            id = last + 1;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        ID_REGISTRY.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.m_135015_();
        if (this.values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + " in " + this.entity.getClass().getName() + "!");
        }
        this.values.put(id, value);
        this.serializers.put(id, accessor.m_135016_());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        int id = accessor.m_135015_();
        if (!this.values.containsKey(id) || this.serializers.get(id) != accessor.m_135016_()) {
            throw new IllegalStateException("Data value id " + id + " is not defined as asked in " + this.entity.getClass().getName());
        }
        return (T) this.values.get(id);
    }

    /**
     * Stores the value without comparing it, marking it dirty or calling the entity's
     * onSyncedDataUpdated, all of which Minecraft does when the value changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        this.m_135370_(accessor);
        this.values.put(accessor.m_135015_(), value);
    }
}
