// Stand-in for Minecraft 1.20.1's Connection: only what this mod calls.
package net.minecraft.network;

/** One player's link to the server. Nothing travels over it: a channel records what is sent to it (SimpleChannel). */
public class Connection {
}
