// Stand-in for Minecraft 1.20.1's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return this.server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        this.tick();
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : this.entities()) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }
}
