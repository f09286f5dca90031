// Stand-in for Forge 47's LivingConversionEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

/** A living entity turning into another type. */
public class LivingConversionEvent extends EntityEvent {
    public LivingConversionEvent(LivingEntity entity) {
        super(entity);
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) super.getEntity();
    }

    /** Before the conversion. */
    public static class Pre extends LivingConversionEvent {
        public Pre(LivingEntity entity) {
            super(entity);
        }
    }

    /** After the conversion: the new entity is in place. */
    public static class Post extends LivingConversionEvent {
        public Post(LivingEntity entity) {
            super(entity);
        }
    }
}
