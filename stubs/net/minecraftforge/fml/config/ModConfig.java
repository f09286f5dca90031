// Stand-in for Forge 47's ModConfig: only what this mod calls.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        /** Loaded on the client only. */
        CLIENT,
        /** Loaded on both sides. */
        COMMON
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return this.type;
    }

    public ForgeConfigSpec getSpec() {
        return this.spec;
    }

    /** "<modid>-<type>.toml", looked for in the config folder. */
    public String getFileName() {
        return this.fileName;
    }
}
