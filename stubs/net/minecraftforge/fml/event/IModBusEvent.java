// Stand-in for Forge 47's IModBusEvent: only what this mod calls.
package net.minecraftforge.fml.event;

/** Marks an event of the mod lifecycle: it is posted on the mod's own bus. */
public interface IModBusEvent {
}
