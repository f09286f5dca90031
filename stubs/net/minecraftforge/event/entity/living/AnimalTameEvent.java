// Stand-in for Forge 47's AnimalTameEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/** An animal is about to be tamed by a player; canceling keeps it untamed. */
@Cancelable
public class AnimalTameEvent extends EntityEvent {
    private final Animal animal;
    private final Player tamer;

    public AnimalTameEvent(Animal animal, Player tamer) {
        super(animal);
        this.animal = animal;
        this.tamer = tamer;
    }

    public Animal getAnimal() {
        return this.animal;
    }

    public Player getTamer() {
        return this.tamer;
    }
}
