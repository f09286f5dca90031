/*
 * Defines two boolean entries on the Forge config builder it receives and keeps their handles,
 * which are read after the file loads.
 */
package net.meltavio.kikoriki.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The entries of the spec registered as COMMON; KikorikiConfig.bakeServer copies them.
 */
public class KikorikiServerConfig {
    public final ForgeConfigSpec.BooleanValue allowsModEntitySpawnsOverworld;
    public final ForgeConfigSpec.BooleanValue allowsDokkoGolemBreakingBlocks;

    public KikorikiServerConfig(final ForgeConfigSpec.Builder builder) {
        // The key text must match the file; CharactersTest writes this exact key to turn spawns
        // off.
        this.allowsModEntitySpawnsOverworld = builder.define("allowsModEntitySpawnsOverworld", true);
        this.allowsDokkoGolemBreakingBlocks = builder.define("allowsDokkoGolemBreakingBlocks", false);
    }
}
