// Stand-in for Forge 47's ForgeHooks: only what this mod calls.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    /** The attribute set of each living type, as put into EntityAttributeCreationEvent. */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(ATTRIBUTES);
    }

    /** Host side: drops the sets of an earlier load and posts EntityAttributeCreationEvent, which fills them anew. */
    public static void createAttributes(IEventBus modBus) {
        ATTRIBUTES.clear();
        modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES));
    }

    /** Host side: no type has a set until the next load. */
    public static void clearAttributes() {
        ATTRIBUTES.clear();
    }
}
