// Stand-in for Minecraft 1.20.1's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block with its property values; states of one block with equal values are equal. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = Blocks.idOf(this.block);
        return tag.contains("blocks", id);
    }

    public boolean m_60795_() {
        return this.block.isAir();
    }

    /** A solid block without fluid, that has collision. */
    public boolean m_280555_() {
        return !this.m_60795_() && this.m_60819_().m_76178_() && this.block.properties().hasCollision;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return this.block.properties().destroyTime;
    }

    public FluidState m_60819_() {
        return this.block.m_5888_(this);
    }

    public boolean m_60643_(BlockGetter level, BlockPos pos, net.minecraft.world.entity.EntityType<?> type) {
        return this.block.properties().isValidSpawn.m_61030_(this, level, pos, type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.block);
        }
        return (T) this.values.get(property);
    }

    /**
     * Makes a new state on each call and takes any value; Minecraft returns a shared state and
     * throws on a value the property does not allow.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(this.values);
        changed.put(property, value);
        return new BlockState(this.block, changed);
    }

    /**
     * Minecraft keeps one shared object per block and set of values, so identity suffices there;
     * here value equality takes its place.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && state.block == this.block && state.values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return this.block.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Block{" + Blocks.idOf(this.block) + "}" + this.values;
    }
}
