/*
 * Builds the client and server config objects and their ForgeConfigSpec once, during class
 * initialization, and keeps the objects package-private so KikorikiConfig can read SERVER.
 */
package net.meltavio.kikoriki.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class KikorikiConfigHolder {
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ForgeConfigSpec SERVER_SPEC;
    static final KikorikiClientConfig CLIENT;
    static final KikorikiServerConfig SERVER;

    public KikorikiConfigHolder() {
    }

    static {
        // configure runs the constructor with the builder and returns the config object paired
        // with the finished spec, so each object and its spec always come from the same builder.
        Pair<KikorikiClientConfig, ForgeConfigSpec> clientSpecPair = (new ForgeConfigSpec.Builder()).configure(KikorikiClientConfig::new);
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
        Pair<KikorikiServerConfig, ForgeConfigSpec> serverSpecPair = (new ForgeConfigSpec.Builder()).configure(KikorikiServerConfig::new);
        SERVER = serverSpecPair.getLeft();
        SERVER_SPEC = serverSpecPair.getRight();
    }
}
