// Stand-in for Minecraft 1.20.1's MinecraftServer: only what this mod calls.
package net.minecraft.server;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.players.PlayerList;

/** A dedicated server, or the integrated server of a client whose local player is its singleplayer profile. */
public class MinecraftServer {
    private final boolean dedicated;
    private final PlayerList playerList;
    @Nullable
    private GameProfile singleplayerProfile;

    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
        this.playerList = new PlayerList(this);
    }

    public PlayerList m_6846_() {
        return this.playerList;
    }

    public boolean m_6982_() {
        return this.dedicated;
    }

    @Nullable
    public GameProfile m_236731_() {
        return this.singleplayerProfile;
    }

    /** Host side: the integrated server's local player (the first to join a client's world). */
    public void setSingleplayerProfile(GameProfile profile) {
        this.singleplayerProfile = profile;
    }
}
