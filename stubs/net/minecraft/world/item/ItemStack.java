// Stand-in for Minecraft 1.20.1's ItemStack: only what this mod calls.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private Component hoverName;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() {
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    public boolean m_150930_(Item item) {
        return this.m_41720_() == item;
    }

    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    public void m_41764_(int count) {
        if (this != f_41583_) this.count = count;
    }

    public void m_41769_(int amount) {
        this.m_41764_(this.count + amount);
    }

    public void m_41774_(int amount) {
        this.m_41769_(-amount);
    }

    public int m_41741_() {
        return this.m_41720_().m_41459_();
    }

    public ItemStack m_41777_() {
        if (this.m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(this.item, this.count);
        copy.tag = this.tag == null ? null : this.tag.m_6426_();
        copy.hoverName = this.hoverName;
        return copy;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) this.tag = new CompoundTag();
        return this.tag;
    }

    public boolean m_41788_() {
        return this.hoverName != null;
    }

    public Component m_41786_() {
        // With no custom name this builds a translatable component keyed by the item's toString
        // text, where Minecraft uses the item's description id.
        return this.hoverName != null ? this.hoverName : Component.m_237115_(String.valueOf(this.m_41720_()));
    }

    /**
     * The name is kept in its own field rather than in the tag as in Minecraft, so m_41783_ and
     * m_150942_ never see it, and a copy shares the same Component.
     */
    public ItemStack m_41714_(@Nullable Component name) {
        this.hoverName = name;
        return this;
    }

    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return this.m_41720_().getFoodProperties(this, entity);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
