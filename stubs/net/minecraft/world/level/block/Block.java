// Stand-in for Minecraft 1.20.1's Block: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The properties a block's states carry, with their first values; subclasses add theirs. */
    protected void addStateProperties(Map<Property<?>, Comparable<?>> values) {
    }

    public final BlockState m_49966_() {
        if (this.defaultBlockState == null) {
            Map<Property<?>, Comparable<?>> values = new HashMap<>();
            this.addStateProperties(values);
            this.defaultBlockState = new BlockState(this, values);
        }
        return this.defaultBlockState;
    }

    public static int m_49956_(BlockState state) {
        // Ids are handed out in order of first request, so a state's id depends on which states
        // were asked for before; Minecraft's come from its fixed state registry.
        int id = STATE_IDS.indexOf(state);
        if (id < 0) {
            STATE_IDS.add(state);
            id = STATE_IDS.size() - 1;
        }
        return id;
    }

    public boolean isAir() {
        return false;
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    @Override
    public Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }
}
