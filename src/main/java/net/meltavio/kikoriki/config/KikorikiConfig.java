/*
 * Static flags that other code reads directly; they keep their hard-coded defaults until
 * bakeServer copies the values loaded into KikorikiConfigHolder.SERVER over them.
 */
package net.meltavio.kikoriki.config;

import net.minecraftforge.fml.config.ModConfig;
import net.meltavio.kikoriki.Kikoriki;

public class KikorikiConfig {
    public static boolean allowsModEntitySpawnsOverworld = true;
    public static boolean allowsDokkoGolemBreakingBlocks = false;

    public KikorikiConfig() {
    }

    public static void bakeClient(final ModConfig config) {
    }

    public static void bakeServer(final ModConfig config) {
        // If reading either value throws, a warning and stack trace are logged and the call
        // returns normally; a field not yet assigned keeps its previous value, and the first is
        // assigned before the second is read.
        try {
            allowsModEntitySpawnsOverworld = KikorikiConfigHolder.SERVER.allowsModEntitySpawnsOverworld.get();
            allowsDokkoGolemBreakingBlocks = KikorikiConfigHolder.SERVER.allowsDokkoGolemBreakingBlocks.get();

        } catch (Exception e) {
            Kikoriki.LOGGER.warn("An exception was caused trying to load the config for Kikoriki");
            e.printStackTrace();
        }

    }
}
