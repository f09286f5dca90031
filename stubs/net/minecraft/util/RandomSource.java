// Stand-in for Minecraft 1.20.1's RandomSource: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public long m_188505_() { return random.nextLong(); }
            public float m_188501_() { return random.nextFloat(); }
            public double m_188500_() { return random.nextDouble(); }
        };
    }

    int m_188503_(int bound);

    long m_188505_();

    float m_188501_();

    double m_188500_();

    default double m_216328_(double mean, double spread) {
        return mean + spread * (this.m_188500_() - this.m_188500_());
    }
}
