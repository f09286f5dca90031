// Stand-in for Minecraft 1.20.1's SaplingBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A plant that grows into its grower's tree; the stand-in grows nothing, as it generates no world. */
public class SaplingBlock extends Block {
    public SaplingBlock(AbstractTreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
