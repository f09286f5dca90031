// Stand-in for Minecraft 1.20.1's PoseStack: only what this mod calls, plus a read of the scale.
package com.mojang.blaze3d.vertex;

/**
 * Keeps only the scale applied so far; nothing draws.
 */
public class PoseStack {
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleZ = 1;

    public void m_85841_(float x, float y, float z) {
        this.scaleX *= x;
        this.scaleY *= y;
        this.scaleZ *= z;
    }

    /**
     * Host side: the scale applied on each axis.
     */
    public float[] scale() {
        return new float[] {this.scaleX, this.scaleY, this.scaleZ};
    }
}
