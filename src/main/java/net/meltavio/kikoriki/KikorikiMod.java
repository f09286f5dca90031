/*
 * Sets up the kikoriki mod: its constructor attaches the mod's deferred registers and setup
 * listeners to the mod event bus, and puts its runtime handlers on the Forge bus. During common
 * setup, spawn placement rules and attribute sets are registered for each mod entity type, and the
 * side-specific proxy gets its setup call. The class also owns the network channel, shared by all
 * its static send helpers, and a creative tab whose icon is the logo item. PROXY is created when
 * the class loads, so PROXY.init() in the constructor always comes before PROXY.setup() in the
 * setup listener.
 */
package net.meltavio.kikoriki;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.meltavio.kikoriki.client.ClientProxy;
import net.meltavio.kikoriki.common.CommonEvents;
import net.meltavio.kikoriki.common.CommonProxy;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.common.entities.KikorikiAnimalEntity;
import net.meltavio.kikoriki.common.entities.KikorikiFishEntity;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.animals.AntEntity;
import net.meltavio.kikoriki.common.entities.animals.ButterFlyEntity;
import net.meltavio.kikoriki.common.entities.animals.CatterPillarEntity;
import net.meltavio.kikoriki.common.entities.animals.CrabEntity;
import net.meltavio.kikoriki.common.entities.animals.FishEntity;
import net.meltavio.kikoriki.common.entities.animals.FrogEntity;
import net.meltavio.kikoriki.common.entities.animals.LadybugEntity;
import net.meltavio.kikoriki.common.entities.characters.main.BarryEntity;
import net.meltavio.kikoriki.common.entities.characters.main.BibiEntity;
import net.meltavio.kikoriki.common.entities.characters.main.BuffedChikoEntity;
import net.meltavio.kikoriki.common.entities.characters.main.CarlinEntity;
import net.meltavio.kikoriki.common.entities.characters.main.ChikoEntity;
import net.meltavio.kikoriki.common.entities.characters.main.DokkoEntity;
import net.meltavio.kikoriki.common.entities.characters.main.KrashEntity;
import net.meltavio.kikoriki.common.entities.characters.main.OlgaEntity;
import net.meltavio.kikoriki.common.entities.characters.main.PinEntity;
import net.meltavio.kikoriki.common.entities.characters.main.RosaEntity;
import net.meltavio.kikoriki.common.entities.characters.main.WallyEntity;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibiEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.ChrumEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.ClayDokkoSonEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.MoolyaEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.MoonyaEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.MouserEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.TigriciaEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.DemonEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterFlyEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNannyEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.PlutonianEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.TranslatorEntity;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiMusic;
import net.meltavio.kikoriki.util.RegistryHelper;
import net.meltavio.kikoriki.util.ServerEvents;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.example.GeckoLibMod;
import software.bernie.geckolib3.GeckoLib;

@Mod("kikoriki")
@Mod.EventBusSubscriber(modid = KikorikiMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KikorikiMod
{
    public static final String MOD_ID = "kikoriki";

    public static Logger LOGGER = LogManager.getLogger();
    /**
     * Holds deferred block and item registers under the mod's namespace; the constructor attaches
     * both to the mod bus next to the init classes' own registers.
     */
    public static final RegistryHelper REGISTRY_HELPER = new RegistryHelper(KikorikiMod.MOD_ID);
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named kikoriki:main_channel, and both sides accept only a peer whose protocol
     * string is exactly "1", so changing PROTOCOL_VERSION makes older clients and servers refuse
     * to connect over this channel.
     */
    public static final SimpleChannel NETWORK_WRAPPER = NetworkRegistry.ChannelBuilder.named(new ResourceLocation(MOD_ID, "main_channel")).clientAcceptedVersions(PROTOCOL_VERSION::equals).serverAcceptedVersions(PROTOCOL_VERSION::equals).networkProtocolVersion(() -> PROTOCOL_VERSION).simpleChannel();

    private static int packetsRegistered = 0;

    /**
     * DistExecutor builds a ClientProxy when running on the physical client and a plain
     * CommonProxy on a dedicated server, so client-only classes are never loaded on a server.
     */
    public static CommonProxy PROXY = DistExecutor.safeRunForDist(() -> ClientProxy::new, () -> CommonProxy::new);

    /**
     * Runs once when the mod is constructed, before any setup event, which is why registers and
     * listeners are attached here rather than later.
     */
    public KikorikiMod() {

        // The flag is assigned before GeckoLib.initialize() so that the value is already in place
        // when the library starts up.
        GeckoLibMod.DISABLE_IN_DEV = true;
        GeckoLib.initialize();

        final ModLoadingContext modLoadingContext = ModLoadingContext.get();

        // Setup listeners go on the mod bus, not the Forge bus, because the lifecycle events are
        // fired there.
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::registerCommon);
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::doClientStuff);

        // Deferred registers only take effect if they are attached to the mod bus during
        // construction, before the registry events fire; attaching them later would leave their
        // blocks, items, entities and sounds unregistered.
        KikorikiBlocks.BLOCKS.register(modEventBus);
        REGISTRY_HELPER.getDeferredBlockRegister().register(modEventBus);
        REGISTRY_HELPER.getDeferredItemRegister().register(modEventBus);
        KikorikiItems.ITEMS.register(modEventBus);
        KikorikiEntities.ENTITY_TYPES.register(modEventBus);
        KikorikiMusic.MUSIC.register(modEventBus);

        // These three registrations put handlers on the game-wide Forge bus, which carries
        // gameplay and server events instead of loading events.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        MinecraftForge.EVENT_BUS.register(new net.meltavio.kikoriki.util.ServerEvents());
        // Side-specific early initialisation; the matching setup step runs later from setup().
        PROXY.init();
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
    }

    /**
     * Listens for common setup and fills in the attribute sets for every mod entity type.
     */
    private void registerCommon(final FMLCommonSetupEvent e) {

        registerEntityAttributes();
    }

    /**
     * A second listener on the same common setup event; besides the proxy's setup step it
     * registers where each naturally spawning entity type may appear.
     */
    private void setup(final FMLCommonSetupEvent e)
    {

        PROXY.setup();

        // Each call gives the entity type a placement type, the heightmap used to choose the spawn
        // height and a predicate that decides each spawn attempt; the main characters all share
        // SmesharikEntity::canSmesharikSpawn.
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.KRASH_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.CHIKO_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.CARLIN_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);

        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.OLGA_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.ROSA_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);

        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.WALLY_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.DOKKO_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.BARRY_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.PIN_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.BB_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, SmesharikEntity::canSmesharikSpawn);

        // Ants, caterpillars, ladybugs and frogs share the generic animal predicate, while
        // butterflies, crabs and fish below use their own.
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.ANT_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, KikorikiAnimalEntity::canKikorikiAnimalSpawn);
        // The butterfly uses NO_RESTRICTIONS instead of ON_GROUND, so its spawn position does not
        // need to be on solid ground, which suits a flying mob.
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.BUTTERFLY_ENTITY, EntitySpawnPlacementRegistry.PlacementType.NO_RESTRICTIONS, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, ButterFlyEntity::canButterflySpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.CATTERPILLAR_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, KikorikiAnimalEntity::canKikorikiAnimalSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.LADYBUG_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, KikorikiAnimalEntity::canKikorikiAnimalSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.FROG_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, KikorikiAnimalEntity::canKikorikiAnimalSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.CRAB_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, CrabEntity::canCrabSpawn);
        // Fish are placed IN_WATER and checked by the fish base class's spawn rules rather than a
        // land predicate.
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.FISH_ENTITY, EntitySpawnPlacementRegistry.PlacementType.IN_WATER, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, KikorikiFishEntity::checkFishSpawnRules);

        // Minor characters, the bosses and the plutonian each have a dedicated spawn predicate in
        // their own class.
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.CHRUM_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, ChrumEntity::canChrumSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.MOUSERIKI_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MouserEntity::canMouserikiSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.TIGRICIA_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, TigriciaEntity::canTigriciaSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.MOOLYA_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MoolyaEntity::canMoolyaSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.MOONYA_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MoonyaEntity::canMoonyaSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.IRON_NANNY_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, IronNannyEntity::canIronNurseSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.DEMON_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, DemonEntity::canDemonSpawn);
        EntitySpawnPlacementRegistry.func_209343_a(KikorikiEntities.PLUTONIAN_ENTITY, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, PlutonianEntity::canPlutonianSpawn);
    }

    private void doClientStuff(final FMLClientSetupEvent e) {
    }

    /**
     * Pairs each entity type with the finished result of its class's attribute builder; a living
     * entity type left out of this list has no attribute set when it is created.
     */
    private void registerEntityAttributes() {
        // All the per-character baby types reuse BabyEntity's one builder, so changing baby health
        // or speed there changes every one of them at once.
        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_KRASH_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.KRASH_ENTITY, KrashEntity.createKrashAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_CHIKO_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.CHIKO_ENTITY, ChikoEntity.createChikoAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.BUFFED_CHIKO_ENTITY, BuffedChikoEntity.createBuffedChikoAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_CARLIN_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.CARLIN_ENTITY, CarlinEntity.createCarlinAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_OLGA_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.OLGA_ENTITY, OlgaEntity.createOlgaAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_ROSA_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.ROSA_ENTITY, RosaEntity.createRosaAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_WALLY_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.WALLY_ENTITY, WallyEntity.createWallyAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_DOKKO_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.DOKKO_ENTITY, DokkoEntity.createDokkoAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_BARRY_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.BARRY_ENTITY, BarryEntity.createBarryAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_PIN_ENTITY, BabyEntity.createBabyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.PIN_ENTITY, PinEntity.createPinAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.BB_ENTITY, BibiEntity.createBBAttributes().func_233813_a_());
        // The baby Bibi type takes its attributes from BabyBibiEntity's own createBabyAttributes
        // rather than from BabyEntity's shared builder.
        GlobalEntityTypeAttributes.put(KikorikiEntities.BABY_BIBI_ENTITY, BabyBibiEntity.createBabyAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.CHRUM_ENTITY, ChrumEntity.createChrumAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.CLAY_DOKKO_SON_ENTITY, ClayDokkoSonEntity.createClayDokkoSonAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.MOOLYA_ENTITY, MoolyaEntity.createMoolyaAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.MOONYA_ENTITY, MoonyaEntity.createMoonyaAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.MOUSERIKI_ENTITY, MouserEntity.createMouserAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.TIGRICIA_ENTITY, TigriciaEntity.createTigriciaAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.IRON_NANNY_ENTITY, IronNannyEntity.createIronNannyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.GIANT_BUTTERFLY_ENTITY, GiantButterFlyEntity.createGiantButterflyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.DEMON_ENTITY, DemonEntity.createDemonAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.ANT_ENTITY, AntEntity.createAntAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.BUTTERFLY_ENTITY, ButterFlyEntity.createButterflyAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.CATTERPILLAR_ENTITY, CatterPillarEntity.createCatterPillarAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.CRAB_ENTITY, CrabEntity.createCrabAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.FISH_ENTITY, FishEntity.createFishAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.FROG_ENTITY, FrogEntity.createFrogAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.LADYBUG_ENTITY, LadybugEntity.createLadybugAttributes().func_233813_a_());

        GlobalEntityTypeAttributes.put(KikorikiEntities.PLUTONIAN_ENTITY, PlutonianEntity.createPlutonianAttributes().func_233813_a_());
        GlobalEntityTypeAttributes.put(KikorikiEntities.TRANSLATOR_ENTITY, TranslatorEntity.createTranslatorAttributes().func_233813_a_());
    }

    /**
     * Lists the names of the direct children of a directory inside the mod file, files as well as
     * folders, for example "textures" and "lang" for a root holding those two entries.
     */
    private static Set<String> getSubfoldersFromDirectory(ModFile modFile, String directoryName) {
        try {
            final Path root = modFile.getLocator().findPath(modFile, directoryName).toAbsolutePath();
            // A walk of depth 1 yields the root itself plus its immediate children; relativizing
            // the root against itself gives an empty path, which still has a name count of one, so
            // the empty-string filter is what actually drops the root entry. A trailing "/", as
            // directory paths inside a jar file system can carry, is stripped so each name appears
            // only once in the set.
            return Files.walk(root, 1)
                    .map(path -> root.relativize(path.toAbsolutePath()))
                    .filter(path -> path.getNameCount() > 0)
                    .map(p -> p.toString().replaceAll("/$", ""))
                    .filter(s -> !s.isEmpty())
                    .collect(Collectors.toSet());
        } catch (IOException iox) {
            // An I/O failure while walking returns an empty set instead of throwing, so callers
            // see a missing or unreadable directory the same way as an empty one.
            return Collections.emptySet();
        }
    }

    /**
     * Creative inventory tab that groups the mod's items.
     */
    public static class KikorikiMainTab extends ItemGroup
    {
        /**
         * Using the current length of the group array as the index places the tab after every
         * group that already exists when this class is first loaded.
         */
        public static final KikorikiMainTab instance = new KikorikiMainTab(ItemGroup.field_78032_a.length, MOD_ID + "_tab");

        public KikorikiMainTab(int index, String label)
        {
            super(index, label);
        }

        /**
         * Supplies the tab's icon stack; it reads LOGO_ITEM through its registry object, so it
         * only works once the item registers have been filled.
         */
        @Override
        public ItemStack func_78016_d()
        {
            return new ItemStack(KikorikiItems.LOGO_ITEM.get());
        }
    }



    /**
     * Sends from the client to the server over the mod channel; the message type must already be
     * registered on NETWORK_WRAPPER, or sending it fails.
     */
    public static <MSG> void sendMSGToServer(MSG message)
    {
        NETWORK_WRAPPER.sendToServer(message);
    }

    /**
     * Server-side broadcast: walks every player in the running server's player list and leaves the
     * per-player filtering to sendNonLocal.
     */
    public static <MSG> void sendMSGToAll(MSG message)
    {
        // Needs a running server, because the player list is read from
        // ServerLifecycleHooks.getCurrentServer().
        for (ServerPlayerEntity player : ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v())
        {
            sendNonLocal(message, player);
        }
    }

    // On an integrated server the hosting player is skipped
    public static <MSG> void sendNonLocal(MSG msg, ServerPlayerEntity player)
    {
        // The first test on the player's server lets every player through when it holds; otherwise
        // the name on the player's game profile is compared with the server's owner name, and only
        // players whose names differ receive the packet through their own network connection.
        if (player.field_71133_b.func_71262_S() || !player.func_146103_bH().getName().equals(player.field_71133_b.func_71214_G()))
            NETWORK_WRAPPER.sendTo(msg, player.field_71135_a.field_147371_a, NetworkDirection.PLAY_TO_CLIENT);
    }

}
