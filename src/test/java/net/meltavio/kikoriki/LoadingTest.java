/*
 * Checks what loading the mod registers and configures: registry entries and their counts, the
 * config types, the network channel, entity attributes, the common-config file, spawn rules, axe
 * stripping, compost and fire odds, the creative tab and the client renderers. Client-only parts
 * need TestWorld.client(), while the rest runs on a server world. Config values live in static
 * fields of KikorikiConfig, so they carry over from one world to the next unless a new load sets
 * them again.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiCreativeTabs;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;
import net.meltavio.kikoriki.init.KikorikiWoodTypes;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.client.ClientStandIn;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 1 to 6: what loading the mod registers and sets up. */
class LoadingTest {
    @Test
    void loadingRegistersEveryEntryConfigAndTheChannel() {
        TestWorld world = TestWorld.client();
        assertTrue(world.game.mod() instanceof Kikoriki);
        // HIDDEN_ITEMS is checked alongside ITEMS so entries kept out of the creative tab must
        // still resolve to a registered object.
        for (DeferredRegister<?> register : List.of(KikorikiBlocks.BLOCKS, KikorikiItems.ITEMS, KikorikiItems.HIDDEN_ITEMS,
                KikorikiEntities.ENTITY_TYPES, KikorikiCreativeTabs.CREATIVE_MODE_TABS, KikorikiSoundEvents.SOUND_EVENTS)) {
            for (RegistryObject<?> entry : register.getEntries()) {
                assertNotNull(entry.get(), entry.getId().toString());
            }
        }
        assertEquals(39, KikorikiEntities.ENTITY_TYPES.getEntries().size());
        assertEquals(15, KikorikiSoundEvents.SOUND_EVENTS.getEntries().size());
        // The list comparison also fixes the order: the client config is registered before the
        // common one.
        assertEquals(List.of(ModConfig.Type.CLIENT, ModConfig.Type.COMMON), world.game.configs().stream().map(ModConfig::getType).toList());
        SimpleChannel channel = NetworkRegistry.findChannel(new ResourceLocation("kikoriki", "main_channel"));
        assertEquals("1", channel.getNetworkProtocolVersion());
        // The channel accepts version "1" from a server and refuses "2" from a client, so only a
        // matching protocol string passes.
        assertTrue(channel.acceptsServerVersion("1"));
        assertFalse(channel.acceptsClientVersion("2"));
    }

    @Test
    void everyTypeIsBuiltWithItsAttributes() {
        TestWorld world = TestWorld.server();
        for (RegistryObject<EntityType<?>> type : KikorikiEntities.ENTITY_TYPES.getEntries()) {
            // Building each type in the level fails for any type registered without its
            // attributes, since the entity could not be created.
            assertNotNull(type.get().m_20615_(world.level), type.getId().toString());
        }
        LivingEntity babyKrash = KikorikiEntities.BABY_KRASH.get().m_20615_(world.level);
        assertEquals(10.0F, babyKrash.m_21233_());
        // Baby Krash is checked for max health 10 and a value of 2 in one attribute; Mulya and
        // Munya are then told apart by another attribute, 8 against 2.
        assertEquals(2.0D, babyKrash.m_21133_(Attributes.f_22284_));
        assertEquals(8.0D, KikorikiEntities.MULYA.get().m_20615_(world.level).m_21133_(Attributes.f_22281_));
        assertEquals(2.0D, KikorikiEntities.MUNYA.get().m_20615_(world.level).m_21133_(Attributes.f_22281_));
    }

    @Test
    void theCommonConfigFileReachesKikorikiConfig(@TempDir Path folder) throws Exception {
        // Both keys are written with the reverse of the values asserted after the second load, so
        // reading them back proves the file was parsed.
        Files.writeString(folder.resolve("kikoriki-common.toml"), "allowsModEntitySpawnsOverworld = false\nallowsDokkoGolemBreakingBlocks = true\n");
        TestWorld.server(folder);
        assertFalse(KikorikiConfig.allowsModEntitySpawnsOverworld);
        assertTrue(KikorikiConfig.allowsDokkoGolemBreakingBlocks);
        // A folder with no config file must bring both statics back to the values asserted next,
        // otherwise the values from the previous load would linger.
        TestWorld.server(folder.resolve("none"));
        assertTrue(KikorikiConfig.allowsModEntitySpawnsOverworld);
        assertFalse(KikorikiConfig.allowsDokkoGolemBreakingBlocks);
    }

    @Test
    void commonSetupRegistersWoodSpawnRulesStrippingCompostAndFire() {
        TestWorld world = TestWorld.server();
        assertTrue(WoodType.values().contains(KikorikiWoodTypes.JAMA_TREE));
        // The 26 types listed here must each have a spawn placement rule after common setup.
        Stream.of(KikorikiEntities.KRASH, KikorikiEntities.CHIKO, KikorikiEntities.CARLIN, KikorikiEntities.OLGA, KikorikiEntities.ROSA,
                KikorikiEntities.WALLY, KikorikiEntities.DOKKO, KikorikiEntities.BARRY, KikorikiEntities.PIN, KikorikiEntities.BIBI,
                KikorikiEntities.ANT, KikorikiEntities.BUTTERFLY, KikorikiEntities.CATTERPILLAR, KikorikiEntities.LADYBUG, KikorikiEntities.FROG,
                KikorikiEntities.CRAB, KikorikiEntities.FISH, KikorikiEntities.CRUNCH, KikorikiEntities.IRON_NANNY, KikorikiEntities.GIANT_BUTTERFLY,
                KikorikiEntities.MYSHARIK, KikorikiEntities.TIGRESS, KikorikiEntities.MULYA, KikorikiEntities.MUNYA, KikorikiEntities.DEMON,
                KikorikiEntities.PLUTONIAN).forEach(type -> assertTrue(SpawnPlacements.hasRule(type.get()), type.getId().toString()));

        ServerPlayer player = world.player("Alex");
        BlockPos log = new BlockPos(3, 64, 3);
        world.level.m_46597_(log, KikorikiBlocks.JAMA_TREE_LOG.get().m_49966_());
        // A freshly built axe is used, so stripping depends only on the mod's entries in the axe's
        // strip map and not on any registered axe item.
        AxeItem axe = new AxeItem(new Item.Properties());
        axe.m_6225_(new UseOnContext(world.level, player, InteractionHand.MAIN_HAND, new ItemStack(axe), log));
        assertSame(KikorikiBlocks.STRIPPED_JAMA_TREE_LOG.get(), world.level.m_8055_(log).m_60734_());
        assertSame(KikorikiBlocks.STRIPPED_JAMA_TREE_WOOD.get(), AxeItem.f_150683_.get(KikorikiBlocks.JAMA_TREE_WOOD.get()));

        // Sapling and leaves both get a 0.3 compost chance.
        assertEquals(0.3F, ComposterBlock.f_51914_.get(KikorikiItems.JAMA_TREE_SAPLING.get()));
        assertEquals(0.3F, ComposterBlock.f_51914_.get(KikorikiItems.JAMA_TREE_LEAVES.get()));
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        // Fire odds are read back per block: 30 and 60 for the wool and the leaves, 5 and 20 for
        // the planks and the stripped wood.
        assertEquals(30, fire.getIgniteOdds(KikorikiBlocks.WALLY_WOOL.get()));
        assertEquals(60, fire.getBurnOdds(KikorikiBlocks.JAMA_TREE_LEAVES.get()));
        assertEquals(5, fire.getIgniteOdds(KikorikiBlocks.JAMA_TREE_PLANKS.get()));
        assertEquals(20, fire.getBurnOdds(KikorikiBlocks.STRIPPED_JAMA_TREE_WOOD.get()));
    }

    @Test
    void theCreativeTabListsEveryShownItemInOrderUnderTheLogo() {
        TestWorld.server();
        CreativeModeTab tab = KikorikiCreativeTabs.KIKORIKI_TAB.get();
        // The tab must list every ITEMS entry in registration order, which keeps HIDDEN_ITEMS, a
        // separate register, out of it.
        assertEquals(KikorikiItems.ITEMS.getEntries().stream().map(RegistryObject::get).toList(),
                tab.buildContents().stream().map(ItemStack::m_41720_).toList());
        assertSame(KikorikiItems.LOGO_ITEM.get(), tab.m_40787_().m_41720_());
    }

    @Test
    void clientSetupBuildsEveryRendererAndBakesEveryLayer() {
        TestWorld.client();
        // The client needs one renderer for every one of the 39 entity types, with none left over
        // and none missing.
        assertEquals(39, ClientStandIn.renderers().size());
        for (RegistryObject<EntityType<?>> type : KikorikiEntities.ENTITY_TYPES.getEntries()) {
            assertNotNull(ClientStandIn.renderers().get(type.get()), type.getId().toString());
        }
        for (String layer : List.of("ant", "crab", "plutonian", "translator")) {
            // Each layer location uses the same word for the resource path and the layer name,
            // e.g. "ant" with "ant".
            assertNotNull(ClientStandIn.bakedLayers().get(new ModelLayerLocation(new ResourceLocation("kikoriki", layer), layer)), layer);
        }
        // Sapling and leaves must share the render type checked here, and the mod's wood type must
        // reach Sheets during client setup.
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.renderLayerOf(KikorikiBlocks.JAMA_TREE_SAPLING.get()));
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.renderLayerOf(KikorikiBlocks.JAMA_TREE_LEAVES.get()));
        assertTrue(Sheets.woodTypes().contains(KikorikiWoodTypes.JAMA_TREE));
    }
}
