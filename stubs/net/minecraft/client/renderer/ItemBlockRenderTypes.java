// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes: only what this mod calls, plus a read of the layers set.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> RENDER_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        RENDER_LAYERS.put(block, type);
    }

    /**
     * Host side: the layer set for the block, or null when none was set.
     */
    public static RenderType renderLayerOf(Block block) {
        return RENDER_LAYERS.get(block);
    }
}
