// Stand-in for Forge 47's Event: only what this mod calls.
package net.minecraftforge.eventbus.api;

/** Nothing in this mod cancels an event or sets its result, so each runs its course. */
public class Event {
}
