// Stand-in for Minecraft 1.20.1's Direction: only what this mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    private static final Direction[] BY_QUARTER_TURN = {SOUTH, WEST, NORTH, EAST};
    private final int stepX;
    private final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    /** The horizontal direction a yaw faces: 0 is south, 90 west, 180 north, 270 east. */
    public static Direction m_122364_(double yRot) {
        return BY_QUARTER_TURN[Mth.m_14107_(yRot / 90.0D + 0.5D) & 3];
    }

    public int m_122429_() {
        return this.stepX;
    }

    public int m_122431_() {
        return this.stepZ;
    }
}
