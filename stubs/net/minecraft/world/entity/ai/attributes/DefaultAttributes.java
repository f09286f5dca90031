// Stand-in for Minecraft 1.20.1's DefaultAttributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    /** The set put for the type at attribute creation, or the vanilla type's own; a type with none cannot be built. */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = ForgeHooks.getAttributesView().get(type);
        if (supplier == null) supplier = type.vanillaAttributes();
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        return supplier;
    }
}
