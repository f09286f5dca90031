// Stand-in for Forge 47's NetworkRegistry: only what this mod calls.
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Keeps every channel by name. Channels are made by static initialisers, so they live as long as their classes. */
public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();

    /** Host side: the channel of that name, or null. */
    @Nullable
    public static SimpleChannel findChannel(ResourceLocation name) {
        return CHANNELS.get(name);
    }

    /** Host side: forgets what every channel recorded (between two loads). */
    public static void clearSent() {
        CHANNELS.values().forEach(SimpleChannel::clearSent);
    }

    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Predicate<String> clientAcceptedVersions;
        private Predicate<String> serverAcceptedVersions;
        private Supplier<String> networkProtocolVersion;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> versions) {
            this.clientAcceptedVersions = versions;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> versions) {
            this.serverAcceptedVersions = versions;
            return this;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.networkProtocolVersion = version;
            return this;
        }

        /** Registers the channel under its name; a name can be taken once. */
        public SimpleChannel simpleChannel() {
            SimpleChannel channel = new SimpleChannel(this.name, this.networkProtocolVersion.get(), this.clientAcceptedVersions, this.serverAcceptedVersions);
            if (CHANNELS.putIfAbsent(this.name, channel) != null) {
                throw new IllegalArgumentException("Channel " + this.name + " already exists");
            }
            return channel;
        }
    }
}
