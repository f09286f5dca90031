/*
 * Drives the mod's game-side hooks end to end inside a TestWorld. The tests cover the encyclopedia
 * given at login, vanilla mobs reacting to mod mobs, the tooltip, the spawn eggs, the music discs,
 * the mob buckets, the three send helpers and the folder listing. Each test builds its own server
 * or client world first, and it makes that call even when it only reads registered items, so that
 * the mod is loaded before any RegistryObject is read. Waiting on mob behaviour goes through
 * tickUntil, so a goal that never fires fails within a bounded number of ticks instead of hanging.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.meltavio.kikoriki.common.entities.animals.Crab;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.common.items.KikorikiMobBucketItem;
import net.meltavio.kikoriki.common.items.KikorikiRecordItem;
import net.meltavio.kikoriki.common.items.KikorikiSpawnEggItem;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 7 to 14: login, vanilla mobs, the mod's items, the network helpers and the folder listing. */
class GameEventsAndItemsTest {
    @Test
    void aJoiningPlayerGetsTheEncyclopediaDroppedWhenTheInventoryIsFull() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        // The first join already hands out exactly one encyclopedia, so a second delivery can only
        // be seen as a dropped item once the inventory has no room.
        assertEquals(1, player.m_150109_().m_18947_(KikorikiItems.ENCYCLOPEDIA.get()));

        // Every slot in this list gets a full stack of 64, leaving no slot where the book could be
        // inserted, so posting the login event again must drop it into the world.
        player.m_150109_().f_35974_.replaceAll(slot -> new ItemStack(Items.f_42446_, 64));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(world.level.entities().stream().anyMatch(entity -> entity instanceof ItemEntity item
                && item.m_32055_().m_150930_(KikorikiItems.ENCYCLOPEDIA.get())));
    }

    @Test
    void aSpawnedFoxHuntsFishAndCrabsAndASpawnedCreeperAvoidsTheTigress() {
        TestWorld world = TestWorld.server();
        Fox fox = world.spawn(EntityType.f_20452_, 0, 64, 0);
        Fish fish = world.spawn(KikorikiEntities.FISH.get(), 3, 64, 0);
        // The fish is spawned 3 blocks from the fox, close enough to become its target within the
        // 400 ticks that tickUntil allows.
        tickUntil(world, () -> fox.m_5448_() != null);
        assertSame(fish, fox.m_5448_());
        // The fish is removed before the crab appears, so the next target check can only be met by
        // the crab.
        fish.m_146870_();
        Crab crab = world.spawn(KikorikiEntities.CRAB.get(), 0, 64, 3);
        tickUntil(world, () -> fox.m_5448_() == crab);
        // A fox loaded with its chunk was never finalized; it hunts all the same.
        fox.m_146870_();
        // The second fox is built from the saved tag of the first and added like a chunk load,
        // never passing through spawn, which checks that the hunting goal is attached on that path
        // too.
        Fox loaded = EntityType.f_20452_.m_20615_(world.level);
        loaded.m_20258_(fox.m_20240_(new CompoundTag()));
        world.level.m_7967_(loaded);
        tickUntil(world, () -> loaded.m_5448_() == crab);

        Creeper creeper = world.spawn(EntityType.f_20558_, 10, 64, 10);
        Tigress tigress = world.spawn(KikorikiEntities.TIGRESS.get(), 12, 64, 10);
        // The creeper is spawned 2 blocks from the tigress and waits until its navigation holds a
        // path; that path's end is then compared with where the creeper already stands.
        tickUntil(world, () -> creeper.m_21573_().m_26570_() != null);
        BlockPos away = creeper.m_21573_().m_26570_().m_77406_();
        // The value measured from the tigress to the path's end block must be greater than the one
        // measured to the creeper, so the chosen path leads away from her.
        assertTrue(tigress.m_20275_(away.m_123341_(), away.m_123342_(), away.m_123343_()) > tigress.m_20280_(creeper));
    }

    @Test
    void theEncyclopediaTooltipIsOneGreyLine() {
        TestWorld world = TestWorld.server();
        List<Component> tooltip = new ArrayList<>();
        KikorikiItems.ENCYCLOPEDIA.get().m_7373_(new ItemStack(KikorikiItems.ENCYCLOPEDIA.get()), world.level, tooltip, TooltipFlag.f_256752_);
        assertEquals(1, tooltip.size());
        MutableComponent line = (MutableComponent) tooltip.get(0);
        assertTrue(line.isTranslatable());
        assertEquals("item.kikoriki.encyclopedia.encyclopedia_desc", line.getString());
        assertEquals(List.of(ChatFormatting.GRAY), line.getStyle());
    }

    @Test
    void eachSpawnEggSpawnsTheTypeItIsNamedAfter() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        int eggs = 0;
        for (RegistryObject<Item> entry : KikorikiItems.ITEMS.getEntries()) {
            if (!(entry.get() instanceof KikorikiSpawnEggItem egg)) {
                continue;
            }
            eggs++;
            // Everything but the player is removed before each egg, so the check below can only be
            // met by the mob that this egg produced.
            world.level.entities().stream().filter(entity -> entity != player).forEach(Entity::m_146870_);
            egg.m_6225_(new UseOnContext(world.level, player, InteractionHand.MAIN_HAND, new ItemStack(egg), new BlockPos(4, 63, 4)));
            // The entity id comes from the item's path, e.g. "krash_spawn_egg" becomes
            // "kikoriki:krash"; orElseThrow fails the test when no entity type is registered under
            // that id.
            ResourceLocation typeId = new ResourceLocation("kikoriki", entry.getId().m_135815_().replace("_spawn_egg", ""));
            EntityType<?> type = KikorikiEntities.ENTITY_TYPES.getEntries().stream().filter(registered -> registered.getId().equals(typeId))
                    .findFirst().orElseThrow().get();
            assertTrue(world.level.entities().stream().anyMatch(entity -> entity.m_6095_() == type), typeId.toString());
        }
        // The count guards against eggs being silently skipped by the instanceof filter: exactly
        // 38 registry entries must be spawn eggs.
        assertEquals(38, eggs);
    }

    @Test
    void eachRecordCarriesItsSoundAndItsLengthInTicks() {
        TestWorld.server();
        // Lengths are given in seconds and checked as ticks at 20 per second, e.g. 28 s becomes
        // 560 ticks and the 192 s disc becomes 3840.
        assertRecord(KikorikiItems.KRASH_DISC, KikorikiSoundEvents.KRASH_THEME, 28);
        assertRecord(KikorikiItems.CHICKO_DISC, KikorikiSoundEvents.CHICKO_THEME, 64);
        assertRecord(KikorikiItems.CARLIN_DISC, KikorikiSoundEvents.CARLIN_THEME, 69);
        assertRecord(KikorikiItems.OLGA_DISC, KikorikiSoundEvents.OLGA_THEME, 67);
        assertRecord(KikorikiItems.ROSA_DISC, KikorikiSoundEvents.O_ROSA_MUSIC, 61);
        assertRecord(KikorikiItems.WALLY_DISC, KikorikiSoundEvents.WALLY_THEME, 54);
        assertRecord(KikorikiItems.MY_BUTTERFLY_DISC, KikorikiSoundEvents.MY_BUTTERFLY_MUSIC, 35);
        assertRecord(KikorikiItems.DISCO_DISC, KikorikiSoundEvents.DISCO_MUSIC, 79);
        assertRecord(KikorikiItems.VINT_DISC, KikorikiSoundEvents.DISC_FROM_VINT, 192);
    }

    private static void assertRecord(RegistryObject<KikorikiRecordItem> disc, RegistryObject<SoundEvent> sound, int seconds) {
        assertSame(sound.get(), disc.get().getSound(), disc.getId().toString());
        assertEquals(seconds * 20, disc.get().getLengthInTicks(), disc.getId().toString());
    }

    @Test
    void aWaterBucketTakesAFishOrCrabWithItsDataAndEmptyingItBringsTheMobBack() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Fish fish = world.spawn(KikorikiEntities.FISH.get(), 2, 64, 2);
        // The variant and the scale are set to values that a newly spawned fish would not be
        // expected to have, so matching values on the mob that comes back show that they were
        // carried in the bucket.
        fish.m_28464_(Fish.Variant.THICC);
        fish.setFishScale(1.27F);
        Fish back = (Fish) bucketAndEmpty(world, player, fish, KikorikiItems.FISH_BUCKET.get());
        assertSame(Fish.Variant.THICC, back.m_28554_());
        assertEquals(1.27F, back.getFishScale());
        assertTrue(back.m_27487_());

        Crab crab = world.spawn(KikorikiEntities.CRAB.get(), -2, 64, -2);
        // Health is lowered to 4 so the returned crab's health proves the saved data came back,
        // not a fresh spawn's full health.
        crab.m_21153_(4.0F);
        Crab crabBack = (Crab) bucketAndEmpty(world, player, crab, KikorikiItems.CRAB_BUCKET.get());
        assertEquals(4.0F, crabBack.m_21223_());
        assertTrue(crabBack.m_27487_());
    }

    /** The player takes the mob with a water bucket, then empties the bucket on the floor; returns the mob that came back. */
    private static Mob bucketAndEmpty(TestWorld world, ServerPlayer player, Mob mob, KikorikiMobBucketItem bucketItem) {
        // The mob must be gone from the world and the main hand must hold the matching mob bucket
        // before the bucket is emptied at block (6, 63, 6).
        TestWorld.use(player, mob, Items.f_42447_);
        assertTrue(mob.m_213877_());
        ItemStack bucket = player.m_21205_();
        assertSame(bucketItem, bucket.m_41720_());
        bucketItem.m_6225_(new UseOnContext(world.level, player, InteractionHand.MAIN_HAND, bucket, new BlockPos(6, 63, 6)));
        // The taken mob was removed, so the first entity of the same type is the one released from
        // the bucket; orElseThrow fails the test if emptying spawned nothing.
        return (Mob) world.level.entities().stream().filter(entity -> entity.m_6095_() == mob.m_6095_()).findFirst().orElseThrow();
    }

    @Test
    void theSendHelpersHandTheMessageToTheServerOnePlayerOrEveryNonLocalPlayer() {
        // A client world makes the first player local, so the broadcast must skip Alex and reach
        // only Bob.
        TestWorld world = TestWorld.client();
        ServerPlayer local = world.player("Alex");
        ServerPlayer other = world.player("Bob");
        SimpleChannel channel = NetworkRegistry.findChannel(new ResourceLocation("kikoriki", "main_channel"));

        Kikoriki.sendMSGToServer("up");
        Kikoriki.sendToPlayer("one", other);
        Kikoriki.sendMSGToAll("all");
        List<SimpleChannel.Sent> sent = channel.getSent();
        // Three calls yield exactly three records: one to the server, one aimed at Bob, and one
        // broadcast copy sent only on Bob's connection.
        assertEquals(3, sent.size());
        assertEquals(NetworkDirection.PLAY_TO_SERVER, sent.get(0).direction());
        assertEquals(new PacketDistributor.PacketTarget(PacketDistributor.PLAYER, other), sent.get(1).target());
        assertSame(other.f_8906_.f_9742_, sent.get(2).connection());
        assertEquals(NetworkDirection.PLAY_TO_CLIENT, sent.get(2).direction());
        // No record may travel on the local player's connection, which is what separates the
        // client broadcast from the server one below.
        assertFalse(sent.stream().anyMatch(message -> message.connection() == local.f_8906_.f_9742_));
    }

    @Test
    void aDedicatedServerBroadcastsToEveryPlayer() {
        // On a server world no player is local, so broadcasting to two players records two sends.
        TestWorld world = TestWorld.server();
        world.player("Alex");
        world.player("Bob");
        Kikoriki.sendMSGToAll("all");
        assertEquals(2, NetworkRegistry.findChannel(new ResourceLocation("kikoriki", "main_channel")).getSent().size());
    }

    @Test
    void getSubfoldersFromDirectoryListsTheDirectEntriesAndNothingForAnUnreadableFolder(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("assets/textures/entity"));
        Files.createDirectory(folder.resolve("assets/sounds"));
        Files.writeString(folder.resolve("assets/pack.mcmeta"), "{}");
        // Only direct children are listed: "entity" sits inside "textures" and is left out, and a
        // plain file such as pack.mcmeta is listed next to the folders.
        assertEquals(Set.of("textures", "sounds", "pack.mcmeta"), Kikoriki.getSubfoldersFromDirectory(folder, "assets"));
        // A folder that does not exist yields an empty set instead of an exception.
        assertEquals(Set.of(), Kikoriki.getSubfoldersFromDirectory(folder, "missing"));
    }

    private static void tickUntil(TestWorld world, BooleanSupplier done) {
        // Ticks one at a time, for at most 400 ticks, and stops as soon as the condition holds;
        // the final assert reports a timeout as a plain test failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            world.tick(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
