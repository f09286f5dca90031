// Stand-in for Forge 47's ServerLifecycleHooks: only what this mod calls.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer currentServer;

    /** The running server, or null when none runs. */
    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host side: the server that has started, or null once it stops. */
    public static void setCurrentServer(@Nullable MinecraftServer server) {
        currentServer = server;
    }
}
