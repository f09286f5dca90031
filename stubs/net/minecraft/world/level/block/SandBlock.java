// Stand-in for Minecraft 1.20.1's SandBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SandBlock extends Block {
    public SandBlock(int dustColor, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
