/*
 * Spawns bosses and minor characters in a TestWorld, ticks it, and checks targets, health, boss
 * bars, spawn rules, saved state and renderers. This file's tickUntil asserts instead of returning
 * a value, so any wait that runs out fails the test and reports the tick limit. fireballs counts
 * recorded level events of type 1018 across the whole world so far. bossBar finds the boss's
 * ServerBossEvent by reflection. Client-world tests read renderers from ClientStandIn, and
 * persistence checks write the entity to a CompoundTag and read it into a fresh instance.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.Demon;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.GiantButterfly;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Plutonian;
import net.meltavio.kikoriki.common.entities.characters.minor.plutonian.Translator;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ClientStandIn;

/** Jobs 32 to 37: Crunch, the three bosses, the Plutonian and the Translator. */
class MinorAndBossesTest {
    @Test
    void crunchTamesWithTheKikorikiItemHeadsForWaterAndSwimsUpToATargetAboveIt() {
        TestWorld world = TestWorld.server();
        // Floors of Blocks.f_50069_ fill y 55 to 62. A 5 by 5 pool of water then replaces them
        // from y 56 to 63, so the pool is 8 deep with its surface at 63, and Crunch spawns two
        // blocks from its edge.
        for (int y = 55; y <= 62; y++) {
            world.floor(Blocks.f_50069_, y);
        }
        for (int x = 3; x <= 7; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 56; y <= 63; y++) {
                    world.set(x, y, z, Blocks.f_49990_);
                }
            }
        }
        ServerPlayer player = world.player("Alex");
        Crunch crunch = world.spawn(KikorikiEntities.CRUNCH.get(), 1, 64, 0);
        tickUntil(world, 4000, crunch::m_20069_);
        // Taming can take several tries, so the item is used up to 30 times, stopping as soon as
        // m_21824_ holds. Then the owner, m_21827_ and an entity event with byte 7 are checked.
        for (int i = 0; i < 30 && !crunch.m_21824_(); i++) {
            TestWorld.use(player, crunch, KikorikiItems.KIKORIKI_ITEM.get());
        }
        assertTrue(crunch.m_21830_(player));
        assertTrue(crunch.m_21827_());
        assertTrue(world.level.recorded(Level.EntityEvent.class).contains(new Level.EntityEvent(crunch, (byte) 7)));

        // This Crunch starts at the pool floor with the player above it and must rise above 62
        // within 400 ticks.
        Crunch diver = world.spawn(KikorikiEntities.CRUNCH.get(), 5, 56, 0);
        diver.m_6710_(player);
        tickUntil(world, 400, () -> diver.m_20186_() > 62.0D);

        // Ashore, with its land navigation in use, a tamed Crunch walks to its owner ten blocks off.
        diver.m_146870_();
        Crunch follower = world.spawn(KikorikiEntities.CRUNCH.get(), -10, 64, 8);
        follower.m_21828_(player);
        player.m_6034_(0.5D, 64.0D, 8.5D);
        // The owner is about ten blocks away, and the m_20280_ value must fall below 9. Then the
        // owner jumps to a far corner, and within 20 ticks the value must be under 25.
        tickUntil(world, 200, () -> follower.m_20280_(player) < 9.0D);
        player.m_6034_(-13.5D, 64.0D, -13.5D);
        tickUntil(world, 20, () -> follower.m_20280_(player) < 25.0D); // a jump next to the owner
    }

    @Test
    void crunchSpawnsOnSandNearSeaLevelOnlyAroundNewYear() {
        TestWorld world = TestWorld.server();
        world.set(0, 63, 0, Blocks.f_49992_);
        LocalDate today = LocalDate.now();
        // The expected result comes from the machine's current date with the same month and day
        // test, so the first check follows the day the test runs.
        boolean newYear = today.getMonthValue() == 12 && today.getDayOfMonth() == 31 || today.getMonthValue() == 1 && today.getDayOfMonth() == 1;
        EntityType<Crunch> type = KikorikiEntities.CRUNCH.get();
        assertEquals(newYear, SpawnPlacements.m_217074_(type, world.level, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), world.level.f_46441_));
        // Only x 0 has the Blocks.f_49992_ block under it, so the spot next to it fails. Raising
        // the raw brightness to 8 makes even the sand spot fail.
        assertFalse(SpawnPlacements.m_217074_(type, world.level, MobSpawnType.NATURAL, new BlockPos(1, 64, 0), world.level.f_46441_));
        world.level.setRawBrightness(8);
        assertFalse(SpawnPlacements.m_217074_(type, world.level, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), world.level.f_46441_));
    }

    @Test
    void demonShowsItsBarAndFiresVolleysOfThreeFireballs() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Demon demon = world.spawn(KikorikiEntities.DEMON.get(), 12, 64, 0);
        // One tick adds the nearby player to the bar, and the bar's player set must be exactly
        // that player.
        world.tick(1);
        ServerBossEvent bar = bossBar(demon);
        assertEquals(List.of(player), List.copyOf(bar.m_8324_()));
        tickUntil(world, 400, () -> fireballs(world) > 0);
        assertSame(player, demon.m_5448_());
        // 80 ticks after the first fireball event, exactly 3 have been recorded, and the player
        // has been hurt.
        world.tick(80);
        assertEquals(3, fireballs(world));
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    @Test
    void demonHitsUpCloseRegeneratesAndShrugsOffFireballsAndExplosions() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Demon demon = world.spawn(KikorikiEntities.DEMON.get(), 1, 64, 0);
        // With the Demon one block away, the player must fall without a single fireball event.
        tickUntil(world, 400, () -> !player.m_6084_());
        assertEquals(0, fireballs(world));
        // Damage sources built from a SmallFireball and from m_269093_ with no entities are both
        // refused at 50 damage, while m_269425_ at 200 goes through.
        assertFalse(demon.m_6469_(world.level.m_269111_().m_269453_(new SmallFireball(world.level, player, 0, 0, 1), player), 50.0F));
        assertFalse(demon.m_6469_(world.level.m_269111_().m_269093_(null, null), 50.0F));
        demon.m_6469_(world.level.m_269111_().m_269425_(), 200.0F);
        float hurt = demon.m_21223_();
        assertTrue(hurt < demon.m_21233_());
        world.tick(10);
        // Exactly 10 health comes back in 10 ticks. For example, 150 of the maximum becomes 160,
        // and the bar's m_142717_ then equals health divided by maximum.
        assertEquals(hurt + 10.0F, demon.m_21223_());
        assertEquals(demon.m_21223_() / demon.m_21233_(), bossBar(demon).m_142717_());
    }

    @Test
    void giantButterflyFliesAndHuntsTheIronNannyTheDemonAndUntamedCharacters() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        GiantButterfly butterfly = world.spawn(KikorikiEntities.GIANT_BUTTERFLY.get(), 0, 64, 3);
        world.tick(1);
        assertEquals(List.of(player), List.copyOf(bossBar(butterfly).m_8324_()));
        player.m_150110_().f_35934_ = true;
        tickUntil(world, 600, () -> butterfly.m_20186_() > 65.0D);
        assertTrue(butterfly.m_20068_());

        // The Krash bound to the player is 3 blocks from the butterfly and the unbound one is 6.
        // The first target must still be the unbound one.
        Krash tame = world.spawn(KikorikiEntities.KRASH.get(), 3, 64, 3);
        tame.m_21828_(player);
        Krash wild = world.spawn(KikorikiEntities.KRASH.get(), 6, 64, 3);
        tickUntil(world, 600, () -> butterfly.m_5448_() != null);
        assertSame(wild, butterfly.m_5448_());
        Demon demon = world.spawn(KikorikiEntities.DEMON.get(), -6, 64, 3);
        tickUntil(world, 600, () -> butterfly.m_5448_() == demon);
        // A Demon, and then an Iron Nanny, must each take over as target once spawned.
        IronNanny nanny = world.spawn(KikorikiEntities.IRON_NANNY.get(), -3, 64, 6);
        tickUntil(world, 600, () -> butterfly.m_5448_() == nanny);
    }

    @Test
    void charactersFleeTheIronNannyAndTheDemonHuntsIt() {
        TestWorld world = TestWorld.server();
        IronNanny nanny = world.spawn(KikorikiEntities.IRON_NANNY.get(), 0, 64, 0);
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), 4, 64, 0);
        double before = krash.m_20280_(nanny);
        // Krash's starting m_20280_ to the Nanny is the baseline. The end node of its first path
        // must lie farther from the Nanny than that.
        tickUntil(world, 10, () -> krash.m_21573_().m_26572_());
        Path path = krash.m_21573_().m_26570_();
        assertTrue(nanny.m_20238_(Vec3.m_82539_(path.m_77406_())) > before);
        Demon demon = world.spawn(KikorikiEntities.DEMON.get(), -8, 64, 0);
        tickUntil(world, 600, () -> demon.m_5448_() == nanny);
    }

    @Test
    void aBossBarTakesTheBossNameAndLetsAPlayerWhoLeavesGo() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        IronNanny nanny = world.spawn(KikorikiEntities.IRON_NANNY.get(), 0, 64, 0);
        // The name given with m_6593_ shows on the bar. A copy loaded from the tag shows it too,
        // so the name is applied when the entity loads.
        nanny.m_6593_(Component.m_237113_("Nanny"));
        assertEquals("Nanny", bossBar(nanny).m_18861_().getString());
        CompoundTag saved = nanny.m_20240_(new CompoundTag());
        IronNanny loaded = KikorikiEntities.IRON_NANNY.get().m_20615_(world.level);
        loaded.m_20258_(saved);
        assertEquals("Nanny", bossBar(loaded).m_18861_().getString());
        world.tick(2);
        assertEquals(List.of(player), List.copyOf(bossBar(nanny).m_8324_()));
        // Moving the player 500 blocks away empties the bar's player set within two ticks.
        player.m_6034_(500, 64, 0);
        world.tick(2);
        assertTrue(bossBar(nanny).m_8324_().isEmpty());
    }

    @Test
    void plutonianKeepsItsSpawnedVariantAndSizeAndIsDrawnAtItFullBright() {
        TestWorld world = TestWorld.client();
        world.level.setRawBrightness(0);
        Plutonian plutonian = world.spawn(KikorikiEntities.PLUTONIAN.get(), 0, 64, 0);
        // Up to 20 more Plutonians are spawned until one has a variant id other than 0. If none
        // does, the last one is used anyway.
        for (int i = 0; i < 20 && plutonian.getVariant().getId() == 0; i++) {
            plutonian = world.spawn(KikorikiEntities.PLUTONIAN.get(), i, 64, 2);
        }
        float scale = plutonian.getPlutonianScale();
        assertTrue(scale >= 0.65F && scale < 1.65F);
        Plutonian loaded = KikorikiEntities.PLUTONIAN.get().m_20615_(world.level);
        loaded.m_20258_(plutonian.m_20240_(new CompoundTag()));
        assertSame(plutonian.getVariant(), loaded.getVariant());
        assertEquals(scale, loaded.getPlutonianScale());
        EntityRenderer<?> renderer = ClientStandIn.renderers().get(KikorikiEntities.PLUTONIAN.get());
        assertEquals(scale, renderer.scaleFor(loaded).scale()[0]);
        assertEquals(15, renderer.blockLightFor(loaded, loaded.m_20183_()));
        // The texture is chosen by variant id plus one, so id 2, for example, must give a path
        // ending in /3.png.
        assertTrue(((EntityRenderer<Plutonian>) renderer).m_5478_(loaded).toString().endsWith("/" + (loaded.getVariant().getId() + 1) + ".png"));
    }

    @Test
    void plutonianFromASaveWithoutSizeIsDrawnAtTheDefaultAndDespawnsOnlyByDay() {
        TestWorld world = TestWorld.client();
        Plutonian plutonian = KikorikiEntities.PLUTONIAN.get().m_20615_(world.level);
        // A Plutonian loaded from an empty tag has no saved size, and its renderer scale is 0.8.
        plutonian.m_20258_(new CompoundTag());
        assertEquals(0.8F, ClientStandIn.renderers().get(KikorikiEntities.PLUTONIAN.get()).scaleFor(plutonian).scale()[0]);
        ServerPlayer player = world.player("Alex");
        // The player is moved 500 blocks away. With the level time at 13000 the Plutonian stays
        // alive, and at time 0 it is gone after one tick.
        player.m_6034_(500, 64, 0);
        Plutonian night = world.spawn(KikorikiEntities.PLUTONIAN.get(), 0, 64, 0);
        world.level.m_104752_(13000L);
        world.tick(1);
        assertTrue(night.m_6084_());
        world.level.m_104752_(0L);
        world.tick(1);
        assertTrue(night.m_213877_());
    }

    @Test
    void translatorHopsVoicesANearbyPlutonianAndIsDrawnSmallWithItsLightHead() {
        TestWorld world = TestWorld.client();
        Translator translator = world.spawn(KikorikiEntities.TRANSLATOR.get(), 0, 64, 0);
        world.spawn(KikorikiEntities.PLUTONIAN.get(), 4, 64, 0);
        // First the Translator's entity event with byte 1 must appear. Then, within 8000 ticks, a
        // SoundEvents.f_12503_ sound at volume 0.7 must be recorded.
        tickUntil(world, 2000, () -> world.level.recorded(Level.EntityEvent.class).contains(new Level.EntityEvent(translator, (byte) 1)));
        tickUntil(world, 8000, () -> world.level.recorded(Level.Sound.class).stream().anyMatch(sound -> sound.sound() == SoundEvents.f_12503_ && sound.volume() == 0.7F));
        LivingEntityRenderer<?, ?> renderer = (LivingEntityRenderer<?, ?>) ClientStandIn.renderers().get(KikorikiEntities.TRANSLATOR.get());
        assertEquals(0.7F, renderer.scaleFor(translator).scale()[0]);
        // The renderer must hold exactly one layer, an EyesLayer whose m_5708_ contains lighthead.
        assertEquals(1, renderer.layers().size());
        assertTrue(renderer.layers().get(0) instanceof EyesLayer<?, ?> eyes && eyes.m_5708_().toString().contains("lighthead"));
    }

    private static void tickUntil(TestWorld world, int maxTicks, BooleanSupplier done) {
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            world.tick(1);
        }
        // Failing here names the tick limit, so a timeout shows which wait ran out.
        assertTrue(done.getAsBoolean(), "not within " + maxTicks + " ticks");
    }

    private static long fireballs(TestWorld world) {
        // Every level event recorded in the world counts, so the total keeps growing across one
        // test.
        return world.level.recorded(Level.LevelEvent.class).stream().filter(event -> event.type() == 1018).count();
    }

    /** The boss's own bar, the one it shows to the players who see it. */
    private static ServerBossEvent bossBar(Object boss) {
        // Only fields declared on the boss's runtime class itself are searched, and the first
        // ServerBossEvent field is returned. A bar held in a superclass field is not found, and
        // the search ends in an AssertionError.
        for (Field field : boss.getClass().getDeclaredFields()) {
            if (field.getType() == ServerBossEvent.class) {
                field.setAccessible(true);
                try {
                    return (ServerBossEvent) field.get(boss);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no boss bar");
    }
}
