// Stand-in for Minecraft 1.20.1's Sheets: only what this mod calls, plus a read of the wood types added.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Keeps the wood types whose sign sheet was added; no texture atlas is built.
 */
public class Sheets {
    private static final Set<WoodType> SIGN_WOOD_TYPES = new LinkedHashSet<>();

    public static void addWoodType(WoodType woodType) {
        SIGN_WOOD_TYPES.add(woodType);
    }

    /**
     * Host side: the wood types added so far, in order.
     */
    public static Set<WoodType> woodTypes() {
        return Collections.unmodifiableSet(SIGN_WOOD_TYPES);
    }
}
