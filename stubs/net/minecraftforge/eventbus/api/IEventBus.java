// Stand-in for Forge 47's IEventBus: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A Class keeps its static @SubscribeEvent methods, any other object its instance ones; each receives the events of
     * its parameter's type.
     */
    void register(Object target);

    /** The listener receives the events of the type its lambda or method reference takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Hands the event to every listener of its type, in the order they were added. */
    void post(Event event);
}
