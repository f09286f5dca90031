// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: only what this mod calls.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A joined player's side of its connection; made when the player is placed in the world, and set as its f_8906_. */
public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.f_9742_ = connection;
        player.f_8906_ = this;
    }
}
