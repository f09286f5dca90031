// Stand-in for Minecraft 1.20.1's Mth: only what this mod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    /** Turns the angle toward the target angle the short way round, by at most maxChange degrees. */
    public static float m_14148_(float angle, float target, float maxChange) {
        float change = (float) ((target - angle) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return angle + m_14036_(change, -maxChange, maxChange);
    }

}
