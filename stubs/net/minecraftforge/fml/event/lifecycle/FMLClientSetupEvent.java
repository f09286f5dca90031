// Stand-in for Forge 47's FMLClientSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

/** Setup of the client, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
