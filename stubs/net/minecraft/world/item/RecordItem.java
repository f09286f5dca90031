// Stand-in for Minecraft 1.20.1's RecordItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    /**
     * The comparator value is dropped here, whereas Minecraft keeps it as the jukebox's comparator
     * output.
     */
    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() {
        return this.soundSupplier.get();
    }

    public int getLengthInTicks() {
        return this.lengthInTicks;
    }
}
