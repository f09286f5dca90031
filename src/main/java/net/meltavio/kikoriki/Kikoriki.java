/*
 * Bootstraps the mod and holds its shared static state. The constructor hooks registries, config
 * specs and listeners onto the mod event bus, and then calls the side-specific proxy. Forge later
 * fires setup, config and attribute events into those listeners. The static helpers send packets
 * over the single NETWORK_WRAPPER channel: to the server, to one player, or to all players while
 * skipping some of them through sendNonLocal.
 */
package net.meltavio.kikoriki;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.meltavio.kikoriki.client.ClientProxy;
import net.meltavio.kikoriki.common.CommonEvents;
import net.meltavio.kikoriki.common.CommonProxy;
import net.meltavio.kikoriki.common.entities.Baby;
import net.meltavio.kikoriki.common.entities.animals.Ant;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;
import net.meltavio.kikoriki.common.entities.animals.Crab;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.common.entities.animals.Frog;
import net.meltavio.kikoriki.common.entities.animals.Ladybug;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;
import net.meltavio.kikoriki.common.entities.characters.main.Bibi;
import net.meltavio.kikoriki.common.entities.characters.main.Carlin;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.common.entities.characters.main.Olga;
import net.meltavio.kikoriki.common.entities.characters.main.Pin;
import net.meltavio.kikoriki.common.entities.characters.main.Rosa;
import net.meltavio.kikoriki.common.entities.characters.main.Wally;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibi;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.BuffedChiko;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;
import net.meltavio.kikoriki.common.entities.characters.minor.Mulya;
import net.meltavio.kikoriki.common.entities.characters.minor.Munya;
import net.meltavio.kikoriki.common.entities.characters.minor.Mysharik;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.Demon;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterfly;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Plutonian;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Translator;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.config.KikorikiConfigHolder;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiCreativeTabs;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;
import net.meltavio.kikoriki.init.KikorikiWoodTypes;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.GeckoLib;

/**
 * Forge builds one instance of this class at load time. onModConfigEvent is an instance method, so
 * it reaches the mod bus through the addListener call in the constructor and not through the
 * EventBusSubscriber annotation.
 */
@Mod(Kikoriki.MOD_ID)
@Mod.EventBusSubscriber(modid = Kikoriki.MOD_ID)
public class Kikoriki {
    /**
     * The same id feeds both annotations and the channel namespace, so changing it also changes
     * the channel id.
     */
    public static final String MOD_ID = "kikoriki";
    public static Logger LOGGER = LogManager.getLogger();
    /**
     * DistExecutor.runForDist builds ClientProxy on a physical client and CommonProxy on a
     * dedicated server. This happens during static initialisation, before the constructor runs,
     * and the constructor calls PROXY.init() as its last step.
     */
    public static CommonProxy PROXY = DistExecutor.runForDist(() -> ClientProxy::new, () -> CommonProxy::new);

    /**
     * Network
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel id is kikoriki:main_channel. Both sides accept a peer only when its version
     * string equals PROTOCOL_VERSION exactly, so builds with different version strings refuse each
     * other's connection.
     */
    public static final SimpleChannel NETWORK_WRAPPER = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation(MOD_ID, "main_channel"))
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .simpleChannel();
    private static int packetsRegistered = 0;

    public Kikoriki() {
        // One mod bus instance is used for every listener and deferred register below, so they all
        // receive this mod's lifecycle events.
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext modLoadingContext = ModLoadingContext.get();
        // GeckoLib is initialised before any registry or listener is set up.
        GeckoLib.initialize();

        // setup, onModConfigEvent and CommonEvents::init are attached to the mod bus, not the game
        // bus, so they receive mod lifecycle and config events.
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::onModConfigEvent);
        modEventBus.addListener(CommonEvents::init);

        // Each deferred register attaches to the mod bus and creates its entries when the registry
        // events fire. The KikorikiEntities.X.get() calls in setup and registerAttributes rely on
        // ENTITY_TYPES having been attached here first.
        KikorikiBlocks.BLOCKS.register(modEventBus);
        KikorikiItems.ITEMS.register(modEventBus);
        KikorikiItems.HIDDEN_ITEMS.register(modEventBus);
        KikorikiEntities.ENTITY_TYPES.register(modEventBus);
        KikorikiCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        KikorikiSoundEvents.SOUND_EVENTS.register(modEventBus);

        // SERVER_SPEC is registered under the COMMON type, so it loads on both sides.
        // onModConfigEvent tells the two specs apart by object identity.
        modLoadingContext.registerConfig(ModConfig.Type.CLIENT, KikorikiConfigHolder.CLIENT_SPEC);
        modLoadingContext.registerConfig(ModConfig.Type.COMMON, KikorikiConfigHolder.SERVER_SPEC);

        // EntityAttributeCreationEvent is a mod bus event, so registerAttributes is added here
        // alongside the other mod bus listeners.
        modEventBus.addListener(this::registerAttributes);
        // The proxy init runs only after all registers and configs are attached, so proxy code can
        // depend on them being wired up.
        PROXY.init();
    }

    /**
     * Reactive onConfigEvent/CurrentConfiguration variables through a ModConfigEvent
     */
    @SubscribeEvent
    public void onModConfigEvent(final ModConfigEvent configEvent) {
        // Specs are compared with == because each holder field is a single shared instance. The
        // two checks are independent, and a config event for any other spec matches neither and is
        // ignored. ModConfigEvent covers both loading and reloading, so the baked values are
        // refreshed on every reload.
        if (configEvent.getConfig().getSpec() == KikorikiConfigHolder.SERVER_SPEC) {
            KikorikiConfig.bakeServer(configEvent.getConfig());
        }
        if (configEvent.getConfig().getSpec() == KikorikiConfigHolder.CLIENT_SPEC) {
            KikorikiConfig.bakeClient(configEvent.getConfig());
        }
    }

    /**
     * enqueueWork defers the lambda to the main thread after the parallel common setup. The calls
     * inside run one after another in the order written.
     */
    private void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // JAMA_TREE is passed to WoodType.m_61844_ before any entity init runs.
            WoodType.m_61844_(KikorikiWoodTypes.JAMA_TREE);
            // Each of these classes has its static init called once, here.
            Krash.init();
            Chiko.init();
            Carlin.init();
            Olga.init();
            Rosa.init();
            Wally.init();
            Dokko.init();
            Barry.init();
            Pin.init();
            Bibi.init();
            Ant.init();
            Butterfly.init();
            Catterpillar.init();
            Ladybug.init();
            Frog.init();
            Crab.init();
            Fish.init();
            Crunch.init();
            IronNanny.init();
            GiantButterfly.init();
            // Six entity types get their placement set inline instead of through an init method.
            // Each passes ON_GROUND, MOTION_BLOCKING_NO_LEAVES and its own can...Spawn predicate
            // to SpawnPlacements.m_21754_.
            SpawnPlacements.m_21754_(KikorikiEntities.MYSHARIK.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mysharik::canMysharikSpawn);
            SpawnPlacements.m_21754_(KikorikiEntities.TIGRESS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Tigress::canTigressSpawn);
            SpawnPlacements.m_21754_(KikorikiEntities.MULYA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mulya::canMulyaSpawn);
            SpawnPlacements.m_21754_(KikorikiEntities.MUNYA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Munya::canMunyaSpawn);
            SpawnPlacements.m_21754_(KikorikiEntities.DEMON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Demon::canDemonSpawn);
            SpawnPlacements.m_21754_(KikorikiEntities.PLUTONIAN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Plutonian::canPlutonianSpawn);
        });
    }

    /**
     * Every put pairs an entity type with the result of calling m_22265_() on that type's
     * attribute builder. A living entity type added to KikorikiEntities with no put here gets no
     * attribute set from this mod.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        // All baby types except BABY_BIBI share Baby.createBabyAttributes, so changing it affects
        // every one of them at once.
        event.put(KikorikiEntities.BABY_KRASH.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.KRASH.get(), Krash.createKrashAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_CHIKO.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.CHIKO.get(), Chiko.createChikoAttributes().m_22265_());
        // BUFFED_CHIKO and DOKKO_GOLEM get their own builders, separate from CHIKO and DOKKO.
        event.put(KikorikiEntities.BUFFED_CHIKO.get(), BuffedChiko.createBuffedChikoAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_CARLIN.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.CARLIN.get(), Carlin.createCarlinAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_OLGA.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.OLGA.get(), Olga.createOlgaAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_ROSA.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.ROSA.get(), Rosa.createRosaAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_WALLY.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.WALLY.get(), Wally.createWallyAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_DOKKO.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.DOKKO.get(), Dokko.createDokkoAttributes().m_22265_());
        event.put(KikorikiEntities.DOKKO_GOLEM.get(), DokkoGolem.createDokkoGolemAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_BARRY.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.BARRY.get(), Barry.createBarryAttributes().m_22265_());
        event.put(KikorikiEntities.BABY_PIN.get(), Baby.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.PIN.get(), Pin.createPinAttributes().m_22265_());
        // BABY_BIBI is the one baby type built from BabyBibi.createBabyAttributes rather than
        // Baby's.
        event.put(KikorikiEntities.BABY_BIBI.get(), BabyBibi.createBabyAttributes().m_22265_());
        event.put(KikorikiEntities.BIBI.get(), Bibi.createBibiAttributes().m_22265_());
        event.put(KikorikiEntities.CRUNCH.get(), Crunch.createCrunchAttributes().m_22265_());
        event.put(KikorikiEntities.MULYA.get(), Mulya.createMulyaAttributes().m_22265_());
        event.put(KikorikiEntities.MUNYA.get(), Munya.createMunyaAttributes().m_22265_());
        event.put(KikorikiEntities.MYSHARIK.get(), Mysharik.createMysharikAttributes().m_22265_());
        event.put(KikorikiEntities.TIGRESS.get(), Tigress.createTigressAttributes().m_22265_());
        event.put(KikorikiEntities.IRON_NANNY.get(), IronNanny.createIronNannyAttributes().m_22265_());
        event.put(KikorikiEntities.GIANT_BUTTERFLY.get(), GiantButterfly.createGiantButterflyAttributes().m_22265_());
        event.put(KikorikiEntities.DEMON.get(), Demon.createDemonAttributes().m_22265_());
        event.put(KikorikiEntities.PLUTONIAN.get(), Plutonian.createPlutonianAttributes().m_22265_());
        event.put(KikorikiEntities.TRANSLATOR.get(), Translator.createTranslatorAttributes().m_22265_());
        event.put(KikorikiEntities.ANT.get(), Ant.createAntAttributes().m_22265_());
        event.put(KikorikiEntities.BUTTERFLY.get(), Butterfly.createButterflyAttributes().m_22265_());
        event.put(KikorikiEntities.CATTERPILLAR.get(), Catterpillar.createCatterpillarAttributes().m_22265_());
        event.put(KikorikiEntities.CRAB.get(), Crab.createCrabAttributes().m_22265_());
        event.put(KikorikiEntities.FISH.get(), Fish.createFishAttributes().m_22265_());
        event.put(KikorikiEntities.FROG.get(), Frog.createFrogAttributes().m_22265_());
        event.put(KikorikiEntities.LADYBUG.get(), Ladybug.createLadybugAttributes().m_22265_());
    }

    /**
     * Returns the names of every direct entry under the folder directoryName inside modFile, files
     * as well as directories. On an IOException from the walk it returns an empty set.
     */
    public static Set<String> getSubfoldersFromDirectory(Path modFile, String directoryName) {
        try {
            // Files.walk with depth 1 yields root itself plus its direct children. Each path is
            // made relative to root: a child folder textures becomes "textures", and root itself
            // becomes an empty path whose string "" is dropped by the isEmpty filter. The
            // replaceAll strips one trailing slash where a path string ends with one, and the set
            // collapses duplicate names.
            Path root = modFile.resolve(directoryName).toAbsolutePath();
            return Files.walk(root, 1)
                    .map((path) -> root.relativize(path.toAbsolutePath()))
                    .filter((path) -> path.getNameCount() > 0)
                    .map((p) -> p.toString().replaceAll("/$", ""))
                    .filter((s) -> !s.isEmpty())
                    .collect(Collectors.toSet());
        } catch (IOException e) {
            // A missing directoryName makes Files.walk throw NoSuchFileException, an IOException,
            // so callers get this empty set rather than an error. Collections.emptySet is
            // immutable, so callers must not add to the result.
            return Collections.emptySet();
        }
    }

    public static <MSG> void sendMSGToServer(MSG message) {
        // The message goes from the client over its current server connection, so this only makes
        // sense on the client side.
        NETWORK_WRAPPER.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The supplier pins the target to this one player. Unlike sendMSGToAll, this path skips
        // the sendNonLocal check, so the player always gets the message.
        NETWORK_WRAPPER.send(
                PacketDistributor.PLAYER.with(() -> player),
                message
        );
    }

    public static <MSG> void sendMSGToAll(MSG message) {
        // The list comes from ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_(), so a
        // running server is needed. Each player goes through sendNonLocal, which can skip some of
        // them.
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            sendNonLocal(message, player);
        }
    }

    /**
     * Sends only when player.f_8924_.m_6982_() holds, or when the player's game profile m_36316_
     * differs from the server's m_236731_. Otherwise the message is skipped for this player.
     */
    public static <MSG> void sendNonLocal(MSG msg, ServerPlayer player) {
        // The message goes straight to the connection player.f_8906_.f_9742_ in the PLAY_TO_CLIENT
        // direction, not through a PacketDistributor.
        if (player.f_8924_.m_6982_() || !player.m_36316_().equals(player.f_8924_.m_236731_()))
            NETWORK_WRAPPER.sendTo(msg, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
