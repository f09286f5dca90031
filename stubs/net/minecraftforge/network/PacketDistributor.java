// Stand-in for Forge 47's PacketDistributor: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Who a message goes to; with(...) names the receiver. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(this, target.get());
    }

    /** A distributor and its receiver. */
    public record PacketTarget(PacketDistributor<?> distributor, Object target) {
    }
}
