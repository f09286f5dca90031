package net.meltavio.kikoriki.common.blocks;

import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's grass block, the ground its characters spawn on.
 */
public class KikorikiGrassBlock extends GrassBlock {
    public KikorikiGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
