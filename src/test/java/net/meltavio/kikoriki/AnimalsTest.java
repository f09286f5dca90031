/*
 * Drives the mod's animals in a TestWorld and judges them by what the world records rather than by
 * internal state. Each test lays out blocks with set or floor, spawns mobs, then advances time
 * with tick or tickUntil, which fails once its tick budget runs out. Crop bites are counted from
 * recorded level events and sounds from recorded sound entries; both lists grow for the whole
 * test, so later checks also see earlier entries.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;
import net.meltavio.kikoriki.common.entities.animals.Crab;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.client.ClientStandIn;
import net.minecraftforge.event.ForgeEventFactory;

/** Jobs 38 to 42: butterflies, caterpillars, crabs, fish, ants and ladybugs. */
class AnimalsTest {
    @Test
    void butterflyKeepsItsSpawnedVariantThroughASaveAndFliesAbout() {
        TestWorld world = TestWorld.server();
        // Seven layers, from y 56 to 62, under a spawn at 64.
        for (int y = 56; y < 63; y++) {
            world.floor(Blocks.f_50069_, y);
        }
        Butterfly butterfly = world.spawn(KikorikiEntities.BUTTERFLY.get(), 0, 64, 0);
        // Respawns up to 20 times, each at a new x from -8 upward with z 4, until one is not ZERO;
        // if every try is ZERO the variant assertion below fails.
        for (int i = 0; i < 20 && butterfly.m_28554_() == Butterfly.Variant.ZERO; i++) {
            butterfly = world.spawn(KikorikiEntities.BUTTERFLY.get(), i - 8, 64, 4);
        }
        Butterfly loaded = KikorikiEntities.BUTTERFLY.get().m_20615_(world.level);
        // A save into an empty tag, loaded into a freshly created entity, must keep the exact
        // variant.
        loaded.m_20258_(butterfly.m_20240_(new CompoundTag()));
        assertNotEquals(Butterfly.Variant.ZERO, loaded.m_28554_());
        assertSame(butterfly.m_28554_(), loaded.m_28554_());
        // The lambda needs an effectively final variable, and butterfly was reassigned in the
        // loop.
        Butterfly flier = butterfly;
        // 66 is two blocks above the spawn height.
        tickUntil(world, 600, () -> flier.m_20186_() > 66.0D);
        assertTrue(flier.m_20068_());
    }

    @Test
    void caterpillarEatsARipePotatoThenWaitsBeforeEatingPotatoesAgain() {
        TestWorld world = TestWorld.server();
        CropBlock potatoes = (CropBlock) Blocks.f_50250_;
        field(world, Blocks.f_50093_, true, potatoes);
        world.spawn(KikorikiEntities.CATTERPILLAR.get(), 0, 64, 0);
        tickUntil(world, 1200, () -> bites(world, potatoes) == 1);
        // Puts a crop back at the first recorded event's position, so it counts on that event
        // being the first bite.
        world.level.m_46597_(world.level.recorded(Level.LevelEvent.class).get(0).pos(), potatoes.m_52289_(7));
        world.tick(40);
        // Still one bite after 40 ticks with a ripe crop back in reach shows the wait; the second
        // bite must then come within 1200 ticks.
        assertEquals(1, bites(world, potatoes));
        tickUntil(world, 1200, () -> bites(world, potatoes) == 2);
    }

    @Test
    void caterpillarEatsCarrotsAndBeetrootsButNotUnripeCropsCropsOffFarmlandOrWithoutMobGriefing() {
        TestWorld world = TestWorld.server();
        CropBlock carrots = (CropBlock) Blocks.f_50249_, beetroots = (CropBlock) Blocks.f_50444_;
        world.spawn(KikorikiEntities.CATTERPILLAR.get(), 0, 64, 0);
        // Three 600-tick phases, each field replacing the last: unripe crops on f_50093_, ripe
        // crops on f_50069_, then ripe crops on f_50093_ with game rule f_46132_ off.
        field(world, Blocks.f_50093_, false, carrots, beetroots);
        world.tick(600);
        field(world, Blocks.f_50069_, true, carrots, beetroots);
        world.tick(600);
        world.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, null);
        field(world, Blocks.f_50093_, true, carrots, beetroots);
        world.tick(600);
        // An empty list means no level event of any kind happened across all three phases, not
        // only no bites.
        assertTrue(world.level.recorded(Level.LevelEvent.class).isEmpty());
        world.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(true, null);
        // With the rule back on both kinds must be bitten; the field alternates them, so both
        // stand in reach.
        tickUntil(world, 1200, () -> bites(world, carrots) > 0 && bites(world, beetroots) > 0);
    }

    @Test
    void crabSinksInWaterAndWalksOutNeverEndingAPathInFluid() {
        TestWorld world = TestWorld.server();
        // The pool spans x -16 to 3, z -16 to 16 and y 64 to 66, so its east edge is at x 3.
        for (int x = -16; x <= 3; x++) {
            for (int z = -16; z <= 16; z++) {
                for (int y = 64; y <= 66; y++) {
                    world.set(x, y, z, Blocks.f_49990_);
                }
            }
        }
        Crab crab = world.spawn(KikorikiEntities.CRAB.get(), 0, 66, 0);
        // Spawned in the top layer at 66, it must settle within 40 ticks while still in the fluid,
        // at the bottom layer's height of 64.
        tickUntil(world, 40, crab::m_20096_);
        assertTrue(crab.m_20069_());
        assertEquals(64.0D, crab.m_20186_());
        boolean walkedOut = false;
        for (int i = 0; i < 2000; i++) {
            world.tick(1);
            Path path = crab.m_21573_().m_26570_();
            // The message supplier only runs on failure, when path is non-null, so building the
            // message cannot dereference a null path.
            assertTrue(path == null || world.level.m_6425_(path.m_77406_()).m_76178_(), () -> "path ends in fluid: " + path.m_77406_());
            // One tick out of the fluid over the 2000 is enough.
            walkedOut |= !crab.m_20069_();
        }
        assertTrue(walkedOut);
    }

    @Test
    void fishSpawnWithVariantAndSizeAreDrawnAtItSchoolAroundALeaderAndFlopHurtAndDieWithTheirSounds() {
        TestWorld world = TestWorld.client();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                for (int y = 64; y <= 67; y++) {
                    world.set(x, y, z, Blocks.f_49990_);
                }
            }
        }
        // Three spawned together as a group school around the first; a loner nearby joins it later.
        List<Fish> school = new ArrayList<>();
        SpawnGroupData group = null;
        for (int i = 0; i < 3; i++) {
            Fish fish = KikorikiEntities.FISH.get().m_20615_(world.level);
            fish.m_7678_(2 * i, 65, 0, 0.0F, 0.0F);
            // Each call gets the group data the previous one returned, starting from null, which
            // is what ties the three fish together.
            group = ForgeEventFactory.onFinalizeSpawn(fish, world.level, world.level.m_6436_(fish.m_20183_()), MobSpawnType.NATURAL, group, null);
            world.level.m_7967_(fish);
            school.add(fish);
        }
        for (Fish fish : school) {
            // Scale is random within 1.0 to 1.3, and the renderer must use exactly the same float.
            assertTrue(fish.getFishScale() >= 1.0F && fish.getFishScale() <= 1.3F);
            assertEquals(fish.getFishScale(), ClientStandIn.renderers().get(KikorikiEntities.FISH.get()).scaleFor(fish).scale()[0]);
        }
        assertTrue(school.stream().anyMatch(fish -> fish.m_28554_() != Fish.Variant.DEFAULT));
        Fish leader = school.get(0);
        assertTrue(leader.hasFollowers());
        assertSame(leader, school.get(1).getLeader());
        assertSame(leader, school.get(2).getLeader());
        Fish loner = world.spawn(KikorikiEntities.FISH.get(), 0, 65, 2);
        // The loner starts two blocks from the leader and has 300 ticks to join.
        tickUntil(world, 300, loner::isFollower);
        assertSame(leader, loner.getLeader());

        // Placed at x and z 12, beyond the pool's edge at 8, so it starts out of the fluid.
        Fish stranded = world.spawn(KikorikiEntities.FISH.get(), 12, 64, 12);
        world.tick(3);
        // In its first three ticks the only sound, however often repeated, is the flop.
        assertEquals(List.of(KikorikiSoundEvents.FISH_FLOP.get()), sounds(world).stream().distinct().toList());
        assertTrue(stranded.m_20146_() < stranded.m_6062_(), "runs out of air");
        // A 1.0 hit must record the hurt sound and a later 10.0 hit the death sound; contains
        // searches every sound recorded so far.
        stranded.m_6469_(world.level.m_269111_().m_269425_(), 1.0F);
        assertTrue(sounds(world).contains(KikorikiSoundEvents.FISH_HURT.get()));
        stranded.m_6469_(world.level.m_269111_().m_269425_(), 10.0F);
        assertTrue(sounds(world).contains(KikorikiSoundEvents.FISH_DEATH.get()));
    }

    @Test
    void antsAndLadybugsWanderAndPanicWhenHurt() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        for (KikorikiAnimal bug : List.<KikorikiAnimal>of(world.spawn(KikorikiEntities.ANT.get(), 4, 64, 0), world.spawn(KikorikiEntities.LADYBUG.get(), -4, 64, 0))) {
            // Waits until m_26572_ holds and then until m_26571_ holds, up to 2000 ticks each, so
            // each bug is hit between moves.
            tickUntil(world, 2000, () -> bug.m_21573_().m_26572_());
            tickUntil(world, 2000, () -> bug.m_21573_().m_26571_());
            world.tick(2);
            bug.m_6469_(player.m_269291_().m_269075_(player), 0.5F);
            world.tick(2);
            // Two ticks after the player's hit m_26572_ must hold again, and x or z must change
            // within five more ticks.
            assertTrue(bug.m_21573_().m_26572_());
            double x = bug.m_20185_(), z = bug.m_20189_();
            world.tick(5);
            assertTrue(bug.m_20185_() != x || bug.m_20189_() != z);
        }
    }

    /** The floor made of the ground block under a walled field, ripe or one stage short, the crop kinds taking turns. */
    private static void field(TestWorld world, Block ground, boolean ripe, CropBlock... crops) {
        // Floor at 63 and crops at 64 over x and z from -16 to 16; the outer ring, where x or z is
        // ±16, gets f_50069_ instead of a crop.
        world.floor(ground, 63);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                // floorMod keeps the index non-negative: x -3, z 0 with two kinds gives 1 where %
                // would give -1; two kinds make a checkerboard, and an empty crops array would
                // divide by zero.
                CropBlock crop = crops[Math.floorMod(x + z, crops.length)];
                world.level.m_46597_(new BlockPos(x, 64, z), Math.abs(x) == 16 || Math.abs(z) == 16 ? Blocks.f_50069_.m_49966_()
                        : crop.m_52289_(ripe ? crop.m_7419_() : crop.m_7419_() - 1));
            }
        }
    }

    /** How many ripe crops of the kind were bitten. */
    private static long bites(TestWorld world, CropBlock crop) {
        // Only the ripe state's id counts, so events for unripe crops or for the other kind never
        // match.
        int ripe = Block.m_49956_(crop.m_52289_(crop.m_7419_()));
        return world.level.recorded(Level.LevelEvent.class).stream().filter(event -> event.type() == 2001 && event.data() == ripe).count();
    }

    private static List<SoundEvent> sounds(TestWorld world) {
        return world.level.recorded(Level.Sound.class).stream().map(Level.Sound::sound).toList();
    }

    private static void tickUntil(TestWorld world, int maxTicks, BooleanSupplier done) {
        // The condition is checked before each tick, so one already met costs no ticks; the final
        // assert reads it once more.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            world.tick(1);
        }
        assertTrue(done.getAsBoolean(), "not within " + maxTicks + " ticks");
    }
}
