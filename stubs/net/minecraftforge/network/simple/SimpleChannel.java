// Stand-in for Forge 47's SimpleChannel: only what this mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

/** A named channel. There is no network: each message handed to it is recorded with where it was sent. */
public class SimpleChannel {
    /**
     * One message handed to the channel: to the server (direction PLAY_TO_SERVER), to a PacketTarget, or over a
     * Connection in a direction; the fields that do not apply are null.
     */
    public record Sent(Object message, @Nullable PacketDistributor.PacketTarget target, @Nullable Connection connection,
            @Nullable NetworkDirection direction) {
    }

    private final ResourceLocation name;
    private final String networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String networkProtocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <MSG> void sendToServer(MSG message) {
        this.sent.add(new Sent(message, null, null, NetworkDirection.PLAY_TO_SERVER));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        this.sent.add(new Sent(message, target, null, null));
    }

    public <MSG> void sendTo(MSG message, Connection connection, NetworkDirection direction) {
        this.sent.add(new Sent(message, null, connection, direction));
    }

    /** Host side. */
    public ResourceLocation getName() {
        return this.name;
    }

    /** Host side: the version this side reports. */
    public String getNetworkProtocolVersion() {
        return this.networkProtocolVersion;
    }

    /** Host side: whether a client reporting that version would be let in. */
    public boolean acceptsClientVersion(String version) {
        return this.clientAcceptedVersions.test(version);
    }

    /** Host side: whether a server reporting that version would be joined. */
    public boolean acceptsServerVersion(String version) {
        return this.serverAcceptedVersions.test(version);
    }

    /** Host side: every message handed to the channel, in order. */
    public List<Sent> getSent() {
        return Collections.unmodifiableList(this.sent);
    }

    /** Host side. */
    public void clearSent() {
        this.sent.clear();
    }
}
