// Stand-in for Minecraft 1.20.1's MobBucketItem: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.Fluid;

public class MobBucketItem extends BucketItem {
    private final Supplier<? extends EntityType<?>> entityTypeSupplier;

    /**
     * The sound supplier is ignored here, whereas Minecraft's class keeps it to play when the
     * bucket is emptied.
     */
    public MobBucketItem(Supplier<? extends EntityType<?>> entitySupplier, Supplier<? extends Fluid> fluidSupplier,
            Supplier<? extends SoundEvent> soundSupplier, Item.Properties properties) {
        super(fluidSupplier, properties);
        this.entityTypeSupplier = entitySupplier;
    }

    protected EntityType<?> getFishType() {
        return this.entityTypeSupplier.get();
    }

}
