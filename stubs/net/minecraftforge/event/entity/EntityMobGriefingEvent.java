// Stand-in for Forge 47's EntityMobGriefingEvent: only what this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.HasResult;

/** Asks whether the entity may change the world: ALLOW or DENY decide, DEFAULT leaves it to the mobGriefing rule. */
@HasResult
public class EntityMobGriefingEvent extends EntityEvent {
    public EntityMobGriefingEvent(Entity entity) {
        super(entity);
    }
}
