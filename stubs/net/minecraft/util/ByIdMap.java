// Stand-in for Minecraft 1.20.1's ByIdMap: only what this mod calls.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }

    public static <T> IntFunction<T> m_262839_(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            // Duplicate or missing ids go unchecked, unlike Minecraft, which throws on either.
            byId[idGetter.applyAsInt(value)] = value;
        }
        return id -> {
            int index = switch (strategy) {
                case ZERO -> id < 0 || id >= byId.length ? 0 : id;
                case WRAP -> Math.floorMod(id, byId.length);
                case CLAMP -> Math.max(0, Math.min(id, byId.length - 1));
            };
            @SuppressWarnings("unchecked")
            T value = (T) byId[index];
            return value;
        };
    }
}
