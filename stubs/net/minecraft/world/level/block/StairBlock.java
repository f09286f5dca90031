// Stand-in for Minecraft 1.20.1's StairBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    public StairBlock(BlockState base, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
