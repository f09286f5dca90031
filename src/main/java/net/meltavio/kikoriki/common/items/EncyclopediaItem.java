/*
 * An item that adds one line to the tooltip list, built from a fixed key string and styled with
 * ChatFormatting.GRAY.
 */
package net.meltavio.kikoriki.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EncyclopediaItem extends Item {
    public EncyclopediaItem(Properties prop) {
        super(prop);
    }

    /**
     * Ignores stack, worldIn and flag, so every stack shows the same line; it appends to the list
     * the caller passes in and keeps anything already there.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.kikoriki.encyclopedia.encyclopedia_desc").m_130940_(ChatFormatting.GRAY));
    }
}
