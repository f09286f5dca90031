package net.meltavio.kikoriki;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * The mod loaded through the host stand-in's loader, as Forge loads it, with a stone floor at y 63
 * around the origin and helpers to place blocks and creatures in its level.
 */
final class TestWorld {
    final StandInLoader.Loaded game;
    final ServerLevel level;

    private TestWorld(StandInLoader.Loaded game) {
        this.game = game;
        this.level = game.level();
        this.floor(Blocks.f_50069_, 63);
    }

    static TestWorld server() {
        return new TestWorld(StandInLoader.load(Dist.DEDICATED_SERVER));
    }

    static TestWorld client() {
        return new TestWorld(StandInLoader.load(Dist.CLIENT));
    }

    static TestWorld server(Path configFolder) {
        return new TestWorld(StandInLoader.load(Dist.DEDICATED_SERVER, configFolder));
    }

    /** A square of one block, 33 wide, at height y. */
    void floor(Block block, int y) {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                this.level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
            }
        }
    }

    void set(int x, int y, int z, Block block) {
        this.level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    /** A player who joined and stands on the floor at the origin. */
    ServerPlayer player(String name) {
        ServerPlayer player = this.game.login(name);
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        return player;
    }

    /** Summons the type standing at the block (finalized as a command spawn), added to the level. */
    <T extends Entity> T spawn(EntityType<T> type, int x, int y, int z) {
        return type.m_262496_(this.level, new BlockPos(x, y, z), MobSpawnType.COMMAND);
    }

    void tick(int ticks) {
        this.game.tick(ticks);
    }

    /** The player clicks the mob holding a new stack of the item in the main hand; returns what the click did. */
    static InteractionResult use(ServerPlayer player, Mob mob, ItemLike item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return mob.m_6096_(player, InteractionHand.MAIN_HAND);
    }
}
