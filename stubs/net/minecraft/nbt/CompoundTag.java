// Stand-in for Minecraft 1.20.1's CompoundTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Values are kept as Java objects; the type ids of m_128425_ follow the host's (1 byte/boolean, 3 int,
 * 4 long, 5 float, 6 double, 8 string, 10 compound, 11 int array for a UUID, 99 any number).
 */
public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Object value = this.tags.get(key);
        return value != null && (type == typeOf(value) || type == 99 && value instanceof Number);
    }

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof CompoundTag) return 10;
        return 11;
    }

    public void m_128379_(String key, boolean value) {
        this.tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        this.tags.put(key, value);
    }

    public void m_128350_(String key, float value) {
        this.tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        this.tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        this.tags.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        this.tags.put(key, new long[] { value.getMostSignificantBits(), value.getLeastSignificantBits() });
    }

    private Number number(String key) {
        return this.tags.get(key) instanceof Number number ? number : 0;
    }

    public boolean m_128471_(String key) {
        return this.number(key).byteValue() != 0;
    }

    public int m_128451_(String key) {
        return this.number(key).intValue();
    }

    public float m_128457_(String key) {
        return this.number(key).floatValue();
    }

    public double m_128459_(String key) {
        return this.number(key).doubleValue();
    }

    public String m_128461_(String key) {
        return this.tags.get(key) instanceof String string ? string : "";
    }

    public boolean m_128403_(String key) {
        return this.tags.get(key) instanceof long[];
    }

    public UUID m_128342_(String key) {
        long[] bits = (long[]) this.tags.get(key);
        return new UUID(bits[0], bits[1]);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Compares printed text, so equal entries put in another order are unequal and an int 1
        // matches a byte 1, unlike Minecraft, which ignores order but not tag types.
        return other instanceof CompoundTag tag && tag.tags.keySet().equals(this.tags.keySet()) && tag.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        // Prints bare values, without the type suffixes and string quotes of Minecraft's text
        // form.
        this.tags.forEach((key, value) -> out.append(key).append(':')
                .append(value instanceof long[] bits ? new UUID(bits[0], bits[1]) : value).append(','));
        return out.append('}').toString();
    }
}
