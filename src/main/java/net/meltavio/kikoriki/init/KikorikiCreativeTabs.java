/*
 * Registers one creative tab in a deferred register under the kikoriki namespace. Its icon comes
 * from KikorikiItems.LOGO_ITEM, and its contents are all entries of KikorikiItems.ITEMS.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class KikorikiCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "kikoriki");
    /**
     * LOGO_ITEM.get() sits inside a lambda, so the item is looked up each time the icon supplier
     * is called rather than when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> KIKORIKI_TAB = CREATIVE_MODE_TABS.register("kikoriki_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(KikorikiItems.LOGO_ITEM.get().m_5456_()))
            .m_257941_(Component.m_237115_("itemGroup.kikoriki_tab"))
            .m_257501_((pParameters, pOutput) -> {
                // Walks the item register's entries, so any item added to KikorikiItems.ITEMS
                // shows up in this tab with no change to this file.
                for(RegistryObject<Item> item : KikorikiItems.ITEMS.getEntries()) {
                    pOutput.m_246326_(item.get());
                }
            }).m_257652_());
}
