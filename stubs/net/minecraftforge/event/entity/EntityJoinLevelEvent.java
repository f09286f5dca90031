// Stand-in for Forge 47's EntityJoinLevelEvent: only what this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/** An entity is added to a level: a fresh spawn, or one loaded with its chunk. */
public class EntityJoinLevelEvent extends EntityEvent {
    public EntityJoinLevelEvent(Entity entity) {
        super(entity);
    }
}
