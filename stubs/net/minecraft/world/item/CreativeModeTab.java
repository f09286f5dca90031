// Stand-in for Minecraft 1.20.1's CreativeModeTab: only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> iconGenerator;
    private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Supplier<ItemStack> iconGenerator, CreativeModeTab.DisplayItemsGenerator generator) {
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = generator;
    }

    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    /**
     * Minecraft caches the icon; here the supplier runs on every call.
     */
    public ItemStack m_40787_() {
        return this.iconGenerator.get();
    }

    /** Host side: fills the tab as the creative screen does and returns what it lists, in order. */
    public List<ItemStack> buildContents() {
        this.displayItems.clear();
        // Duplicate items are kept here, whereas Minecraft throws on them.
        this.displayItemsGenerator.m_257865_(new CreativeModeTab.ItemDisplayParameters(), item -> this.displayItems.add(new ItemStack(item)));
        return this.displayItems;
    }

    public static class ItemDisplayParameters {
    }

    @FunctionalInterface
    public interface Output {
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /**
         * This stub ignores the title, which Minecraft keeps for the tab.
         */
        public CreativeModeTab.Builder m_257941_(Component displayName) {
            return this;
        }

        public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public CreativeModeTab.Builder m_257501_(CreativeModeTab.DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this.iconGenerator, this.displayItemsGenerator);
        }
    }
}
