// Stand-in for Minecraft 1.20.1's BlockSetType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;

public record BlockSetType(String f_271253_) {
    private static final Set<BlockSetType> VALUES = new LinkedHashSet<>();

    public static BlockSetType m_272115_(BlockSetType type) {
        VALUES.add(type);
        return type;
    }

    public static Set<BlockSetType> values() {
        return VALUES;
    }
}
