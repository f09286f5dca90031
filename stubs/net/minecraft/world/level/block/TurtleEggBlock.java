// Stand-in for Minecraft 1.20.1's TurtleEggBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TurtleEggBlock extends Block {
    public TurtleEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** On sand: the block below is a sand block. */
    public static boolean m_57762_(BlockGetter level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60734_() instanceof SandBlock;
    }
}
