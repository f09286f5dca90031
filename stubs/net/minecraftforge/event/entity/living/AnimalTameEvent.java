// Stand-in for Forge 47's AnimalTameEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.entity.EntityEvent;

/** An animal is about to be tamed by a player. */
public class AnimalTameEvent extends EntityEvent {
    public AnimalTameEvent(Animal animal) {
        super(animal);
    }
}
