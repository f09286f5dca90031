// Stand-in for Minecraft 1.20.1's GameRules: only what this mod calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = new GameRules.Key<>("mobGriefing", true);
    private final Map<GameRules.Key<?>, GameRules.BooleanValue> rules = new HashMap<>();

    public GameRules.BooleanValue m_46170_(GameRules.Key<GameRules.BooleanValue> key) {
        return this.rules.computeIfAbsent(key, k -> new GameRules.BooleanValue(key.defaultValue));
    }

    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) {
        return this.m_46170_(key).m_46223_();
    }

    public record Key<T>(String id, boolean defaultValue) {
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean m_46223_() {
            return this.value;
        }

        /**
         * The server is ignored, whereas Minecraft also runs the rule's change callback with it.
         */
        public void m_46246_(boolean value, net.minecraft.server.MinecraftServer server) {
            this.value = value;
        }
    }
}
