// Stand-in for Forge 47's IForgeShearable: only what this mod calls.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Something shears work on: asked whether it can be shorn, then shorn for the stacks it gives. */
public interface IForgeShearable {
    default boolean isShearable(@Nonnull ItemStack item, Level level, BlockPos pos) {
        return true;
    }

    @Nonnull
    default List<ItemStack> onSheared(@Nullable Player player, @Nonnull ItemStack item, Level level, BlockPos pos, int fortune) {
        return Collections.emptyList();
    }
}
