// Stand-in for Forge 47's ModLoadingContext: only what this mod calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The context of the mod being loaded; StandInLoader makes one current per load. */
public class ModLoadingContext {
    private static ModLoadingContext current;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return current;
    }

    /** Host side: makes the context current, or none with null. */
    public static void setCurrent(ModLoadingContext context) {
        current = context;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        this.configs.add(new ModConfig(type, spec, this.modId));
    }

    /** Host side: the configs registered so far, in order. */
    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(this.configs);
    }
}
