package net.meltavio.kikoriki.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client spec holds no entries.
 */
public class KikorikiClientConfig {
    public KikorikiClientConfig(final ForgeConfigSpec.Builder builder) {
    }
}
