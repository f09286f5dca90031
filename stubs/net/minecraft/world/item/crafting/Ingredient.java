// Stand-in for Minecraft 1.20.1's Ingredient: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    private Ingredient(Item[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient of no items never matches here, whereas in Minecraft it matches exactly
        // the empty stack.
        return stack != null && !stack.m_41619_() && Arrays.stream(this.items).anyMatch(stack::m_150930_);
    }
}
