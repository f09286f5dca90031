// Stand-in for Minecraft 1.20.1's Minecraft: only what this mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * The client's own player, null while none has joined.
     */
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
