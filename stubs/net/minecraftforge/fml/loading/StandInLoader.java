// Stand-in for Forge 47's mod loader: the host's part of loading the mod, as Forge would, with a server to join.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.AxeItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientStandIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Loads the one mod found on the classpath, as Forge does, on the side asked for. The start and every test go
 * through it, several times in one JVM if they like.
 * <pre>
 * StandInLoader.Loaded game = StandInLoader.load(Dist.CLIENT);  // or load(dist, configFolder)
 * game.mod()           the constructed @Mod object
 * game.modBus()        the mod's event bus (lifecycle events); game events use MinecraftForge.EVENT_BUS
 * game.configs()       the configs the mod registered, as loaded
 * game.server()        the running server (also ServerLifecycleHooks.getCurrentServer())
 * game.level()         its ServerLevel
 * game.login("Alex")   a player joins: listed, added to the level, PlayerLoggedInEvent posted; returns it
 *                      (on the client the first to join is also Minecraft's own player)
 * game.tick(20)        ticks the level that many times (20 a second)
 * StandInLoader.reset() forgets the last load (also done by load)
 * </pre>
 * load(dist) does, in order: 1. sets the side, reads the mod id from META-INF/mods.toml, makes a new mod bus and
 * the loading contexts current, and constructs the @Mod class of that id; 2. registers each class of the mod
 * annotated @Mod.EventBusSubscriber (of that mod id or none) on the bus it names, if its sides include this one;
 * 3. fires RegisterEvent on the mod bus for the block registry, then items, then every other registry, so each
 * DeferredRegister attached to the bus builds its entries (Forge's own, ForgeMod.ATTRIBUTES, is attached too);
 * 4. posts EntityAttributeCreationEvent; 5. loads each registered config from configFolder/&lt;modid&gt;-&lt;type&gt;.toml
 * when the file exists, else from its defaults (CLIENT configs on the client only), and posts
 * ModConfigEvent.Loading for it; 6. posts FMLCommonSetupEvent and runs its queued work; 7. on the client, posts
 * FMLClientSetupEvent, runs its queued work and has ClientStandIn build the renderers; 8. starts a server, dedicated
 * on DEDICATED_SERVER and integrated on the client (where the first player to join is the local one), with one
 * ServerLevel.
 * <p>
 * The mod's classes are those beside mods.toml (its folder or jar) outside the stand-in's packages (net.minecraft,
 * net.minecraftforge, com.mojang, software.bernie) and the default package. Classes are loaded once per JVM: their
 * static state (DeferredRegisters and what their entries built, specs, the channel, DistExecutor's pick) stays, so
 * a later load binds the very objects that the mod's statics hold; reset() empties the registries, unbinds every
 * RegistryObject, unloads the specs, clears MinecraftForge.EVENT_BUS, the contexts, the attribute sets, the spawn
 * rules, the axe's strippables, the channels' recorded messages, the client's player and the current server.
 */
public final class StandInLoader {
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.", "software.bernie.");
    private static final long SEED = 0L;
    private static Loaded last;

    private StandInLoader() {
    }

    /** What a load gives: the mod, its bus and configs, and the running server with its level. */
    public record Loaded(Dist dist, String modId, Object mod, IEventBus modBus, List<ModConfig> configs, MinecraftServer server, ServerLevel level) {
        /** A player of that name joins the server; on the client the first to join is the local player. */
        public ServerPlayer login(String name) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
            boolean local = !this.server.m_6982_() && this.server.m_236731_() == null;
            if (local) {
                this.server.setSingleplayerProfile(profile);
            }
            ServerPlayer player = new ServerPlayer(this.server, this.level, profile);
            if (local) {
                Minecraft.m_91087_().f_91074_ = player;
            }
            this.server.m_6846_().placeNewPlayer(new Connection(), player);
            return player;
        }

        /** Ticks the level that many times, 20 to a second. */
        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) {
                this.level.m_8793_(() -> true);
            }
        }
    }

    public static Loaded load(Dist dist) {
        return load(dist, Path.of("config"));
    }

    public static synchronized Loaded load(Dist dist, Path configFolder) {
        reset();
        // 1. side, mod id, bus, contexts, the @Mod class
        FMLEnvironment.dist = dist;
        URL modsToml = StandInLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId = readModId(modsToml);
        List<Class<?>> classes = modClasses(modsToml);
        IEventBus modBus = new EventBus();
        ModLoadingContext context = new ModLoadingContext(modId);
        ModLoadingContext.setCurrent(context);
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        ForgeMod.ATTRIBUTES.register(modBus);
        Object mod = construct(classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class")));
        // 2. event bus subscribers
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // 3. registries: blocks, items, then the rest
        List<ForgeRegistry<?>> registries = new ArrayList<>(ForgeRegistry.all());
        registries.sort(Comparator.comparingInt(registry -> registry == ForgeRegistries.BLOCKS ? 0 : registry == ForgeRegistries.ITEMS ? 1 : 2));
        for (ForgeRegistry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
        // 4. attributes
        ForgeHooks.createAttributes(modBus);
        // 5. configs
        List<ModConfig> configs = new ArrayList<>();
        for (ModConfig config : context.getConfigs()) {
            if (config.getType() == ModConfig.Type.CLIENT && dist != Dist.CLIENT) {
                continue;
            }
            config.getSpec().load(readConfig(configFolder.resolve(config.getFileName())));
            configs.add(config);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        // 6. common setup
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.runQueuedWork();
        // 7. client setup and renderers
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            clientSetup.runQueuedWork();
            ClientStandIn.loadRenderers(modBus);
        }
        // 8. the server
        MinecraftServer server = new MinecraftServer(dist == Dist.DEDICATED_SERVER);
        ServerLevel level = new ServerLevel(server, SEED);
        ServerLifecycleHooks.setCurrentServer(server);
        last = new Loaded(dist, modId, mod, modBus, List.copyOf(configs), server, level);
        return last;
    }

    /** Forgets the last load: no server, no contexts, empty registries and game bus, unloaded configs. */
    public static synchronized void reset() {
        if (last != null) {
            last.configs().forEach(config -> config.getSpec().unload());
            last = null;
        }
        ServerLifecycleHooks.setCurrentServer(null);
        Minecraft.m_91087_().f_91074_ = null;
        ModLoadingContext.setCurrent(null);
        FMLJavaModLoadingContext.setCurrent(null);
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ForgeRegistry.all().forEach(ForgeRegistry::clear);
        DeferredRegister.unbindAll();
        ForgeHooks.clearAttributes();
        SpawnPlacements.clear();
        AxeItem.f_150683_ = ImmutableMap.of();
        NetworkRegistry.clearSent();
    }

    private static String readModId(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            CommentedConfig toml = new TomlParser().parse(reader);
            List<Config> mods = toml.get("mods");
            if (mods == null || mods.isEmpty() || mods.get(0).get("modId") == null) {
                throw new IllegalStateException(modsToml + " names no [[mods]] modId");
            }
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + modsToml, e);
        }
    }

    /** The mod's classes beside mods.toml, loaded without running their static initialisers, by name. */
    private static List<Class<?>> modClasses(URL modsToml) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    jar.stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class")).forEach(names::add);
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(file -> file.toString().endsWith(".class"))
                            .forEach(file -> names.add(root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/")));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the classes beside " + modsToml, e);
        }
        ClassLoader loader = StandInLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names.stream().sorted().toList()) {
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            if (!className.contains(".") || className.endsWith("module-info") || className.endsWith("package-info")
                    || HOST_PACKAGES.stream().anyMatch(className::startsWith)) {
                continue;
            }
            try {
                classes.add(Class.forName(className, false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot load " + className, e);
            }
        }
        return classes;
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("Cannot construct " + modClass.getName(), cause);
        }
    }

    private static Config readConfig(Path file) {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try (InputStream in = Files.newInputStream(file); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new TomlParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
