// Stand-in for Minecraft 1.20.1's VertexConsumer: only what this mod calls.
package com.mojang.blaze3d.vertex;

/**
 * Nothing draws, so a buffer takes no vertices.
 */
public interface VertexConsumer {
}
