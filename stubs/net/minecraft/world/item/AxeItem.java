// Stand-in for Minecraft 1.20.1's AxeItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    public static Map<Block, Block> f_150683_ = ImmutableMap.of();

    public AxeItem(Item.Properties properties) {
        super(properties);
    }

    /** Strips a strippable block in place. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockState state = context.m_43725_().m_8055_(context.m_8083_());
        Block stripped = f_150683_.get(state.m_60734_());
        if (stripped == null) {
            return InteractionResult.PASS;
        }
        // Minecraft keeps the log's axis, plays a sound and damages the axe; here none of that
        // happens.
        context.m_43725_().m_7731_(context.m_8083_(), stripped.m_49966_(), 11);
        return InteractionResult.SUCCESS;
    }
}
