// Stand-in for Minecraft 1.20.1's BucketItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** Emptying it places its fluid above the block it is used on, then lets the item add what else it holds. */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return this.fluidSupplier.get();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_7494_();
        if (this.getFluid() == Fluids.f_76193_) {
            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 11);
        }
        this.m_142131_(context.m_43723_(), level, context.m_43722_(), pos);
        if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_) {
            context.m_43723_().m_21008_(context.m_43724_(), new ItemStack(Items.f_42446_));
        }
        return InteractionResult.SUCCESS;
    }

    public void m_142131_(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
    }
}
