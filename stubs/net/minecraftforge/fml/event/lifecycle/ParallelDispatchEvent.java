// Stand-in for Forge 47's ParallelDispatchEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** A setup event whose listeners may queue work that the loader runs after the event, in order. */
public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> queue = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        this.queue.add(work);
    }

    /** Host side: runs the queued work, once every listener had the event. */
    public void runQueuedWork() {
        for (int i = 0; i < this.queue.size(); i++) {
            this.queue.get(i).run();
        }
        this.queue.clear();
    }
}
