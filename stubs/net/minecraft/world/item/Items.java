// Stand-in for Minecraft 1.20.1's Items: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/** The vanilla items the mod and the stand-in name, each a distinct item; the foods with their nutrition. */
public class Items {
    public static final Item f_41852_ = plain();
    public static final Item f_41903_ = plain();
    public static final Item f_41952_ = plain();
    public static final Item f_41953_ = plain();
    public static final Item f_42416_ = plain();
    public static final Item f_42405_ = plain();
    public static final Item f_42404_ = plain();
    public static final Item f_42577_ = plain();
    public static final Item f_42578_ = plain();
    public static final Item f_42733_ = plain();
    public static final Item f_42502_ = plain();
    public static final Item f_42784_ = plain();
    public static final Item f_42446_ = plain();
    public static final Item f_42447_ = plain();
    public static final Item f_42455_ = plain();
    public static final Item f_42457_ = plain();
    public static final Item f_42458_ = plain();
    public static final Item f_42459_ = plain();
    public static final Item f_42574_ = new ShearsItem(new Item.Properties());
    public static final Item f_42400_ = food(6);
    public static final Item f_42619_ = food(3);
    public static final Item f_42677_ = food(6);
    public static final Item f_42526_ = food(2);
    public static final Item f_42527_ = food(2);
    public static final Item f_42528_ = food(1);
    public static final Item f_42787_ = food(6);

    private static Item plain() {
        return new Item(new Item.Properties());
    }

    /**
     * Foods here get only nutrition, with saturation left at the builder default, while
     * Minecraft's foods also set their saturation.
     */
    private static Item food(int nutrition) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38767_()));
    }
}
