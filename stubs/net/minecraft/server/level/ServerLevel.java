// Stand-in for Minecraft 1.20.1's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    /** The entity tracker: who sees each entity. */
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        this.tick();
        this.track();
    }

    /**
     * After each tick a player starts seeing an entity that came within its tracking range (five chunks, the
     * default that the mod's types keep) and stops seeing one that left it or the level.
     */
    private void track() {
        List<Entity> entities = this.entities();
        for (Entity gone : this.seenBy.keySet().stream().filter(entity -> !entities.contains(entity)).toList()) {
            this.seenBy.remove(gone).forEach(gone::m_6452_);
        }
        for (Entity entity : entities) {
            Set<ServerPlayer> seen = this.seenBy.computeIfAbsent(entity, key -> new HashSet<>());
            Set<ServerPlayer> near = new HashSet<>();
            for (Entity other : entities) {
                if (other instanceof ServerPlayer player && player != entity && player.m_20280_(entity) <= 80.0D * 80.0D) near.add(player);
            }
            seen.stream().filter(player -> !near.contains(player)).toList().forEach(player -> { seen.remove(player); entity.m_6452_(player); });
            near.stream().filter(seen::add).forEach(entity::m_6457_);
        }
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : this.entities()) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }
}
