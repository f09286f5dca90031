// Stand-in for Minecraft 1.20.1's UniformInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    public int m_214085_(RandomSource random) {
        return this.minInclusive + random.m_188503_(this.maxInclusive - this.minInclusive + 1);
    }
}
