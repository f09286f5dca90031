// Stand-in for Forge 47's FMLCommonSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

/** Setup of both sides, after registries and configs. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
