// Stand-in for Forge 47's MinecraftForge: only what this mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus (player login, mob spawn...); lifecycle events go to the mod's own bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
