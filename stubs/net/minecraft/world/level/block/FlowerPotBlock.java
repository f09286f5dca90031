// Stand-in for Minecraft 1.20.1's FlowerPotBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerPotBlock extends Block {
    public FlowerPotBlock(Block content, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
