/*
 * Boots the kikoriki mod through StandInLoader on the client side, then prints what loading
 * produced: counts of the mod's own blocks, items, entity types and sound events, the creative tab
 * with its visible and hidden item lists, the config files and two config flags, and the network
 * channel. After that it logs one player in, prints how many encyclopedias he holds and advances
 * the world 100 ticks. Every step after load reads state that load filled, so load has to come
 * first.
 */
import java.util.stream.Collectors;

import net.meltavio.kikoriki.Kikoriki;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiCreativeTabs;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads the mod on the host stand-in as the game would, lets one player join, runs the world for five seconds. */
public class Start {
    public static void main(String[] args) {
        // Must run before any registry, config or channel read below; Dist.CLIENT picks the side
        // that is printed next.
        StandInLoader.Loaded game = StandInLoader.load(Dist.CLIENT);
        System.out.println("Loaded " + game.modId() + " on the " + game.dist() + " side");
        // Each count narrows a shared registry to the mod's own entries, so vanilla entries and
        // other mods' entries are left out.
        System.out.println("Registered: " + count(ForgeRegistries.BLOCKS) + " blocks, " + count(ForgeRegistries.ITEMS) + " items, "
                + count(ForgeRegistries.ENTITY_TYPES) + " entity types, " + count(ForgeRegistries.SOUND_EVENTS) + " sound events");
        System.out.println("Creative tab " + KikorikiCreativeTabs.KIKORIKI_TAB.getId() + "; items shown: " + KikorikiItems.ITEMS.getEntries().size()
                + ", hidden: " + KikorikiItems.HIDDEN_ITEMS.getEntries().size());
        System.out.println("Configs: " + game.configs().stream().map(ModConfig::getFileName).collect(Collectors.joining(", "))
                + "; mod spawns in the overworld: " + KikorikiConfig.allowsModEntitySpawnsOverworld
                + ", Dokko Golems break blocks: " + KikorikiConfig.allowsDokkoGolemBreakingBlocks);
        // The channel is used just as it is returned, so the mod must have registered it under
        // kikoriki:main_channel during load.
        SimpleChannel channel = NetworkRegistry.findChannel(new ResourceLocation("kikoriki", "main_channel"));
        System.out.println("Channel " + channel.getName() + ", protocol version " + channel.getNetworkProtocolVersion());

        ServerPlayer player = game.login("Steve");
        // ENCYCLOPEDIA.get() needs the item registry to be filled already, which load did.
        System.out.println("Steve joined; encyclopedias in his inventory: " + player.m_150109_().m_18947_(KikorikiItems.ENCYCLOPEDIA.get()));
        // 5 × 20 = 100 ticks, the five seconds in the message below at 20 ticks per second.
        game.tick(5 * 20);
        System.out.println("The world ran 100 ticks (5 seconds)");
    }

    /** The entries of the mod's namespace in the registry. */
    private static <T> long count(IForgeRegistry<T> registry) {
        // Looks up the key of every value and keeps those whose m_135827_ equals Kikoriki.MOD_ID,
        // returning only the count; it is 0 if the mod registered nothing in that registry.
        return registry.getValues().stream().filter(value -> registry.getKey(value).m_135827_().equals(Kikoriki.MOD_ID)).count();
    }
}
