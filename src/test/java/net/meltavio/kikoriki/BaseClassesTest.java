/*
 * Checks rules shared by the mod's base classes, each test building a fresh TestWorld and reading
 * results straight from the entities or from spawn checks.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.animals.Ant;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;

/** The rules the mod's base classes hold for every character, animal, boss and fish. */
class BaseClassesTest {
    @Test
    void charactersSpawnOnlyOnTheModsGrass() {
        TestWorld world = TestWorld.server();
        world.set(0, 63, 0, KikorikiBlocks.GRASS_BLOCK.get());
        world.set(1, 63, 0, Blocks.f_50440_);
        // Only the mod's grass passes: block f_50440_ fails, and so does (2,63,0), which the test
        // never set.
        assertTrue(canSmesharikSpawnAt(world, new BlockPos(0, 64, 0)));
        assertFalse(canSmesharikSpawnAt(world, new BlockPos(1, 64, 0)));
        assertFalse(canSmesharikSpawnAt(world, new BlockPos(2, 64, 0)));
    }

    private static boolean canSmesharikSpawnAt(TestWorld world, BlockPos pos) {
        // Uses the KRASH type with NATURAL reason and the level's own random.
        return Smesharik.canSmesharikSpawn(KikorikiEntities.KRASH.get(), world.level, MobSpawnType.NATURAL, pos, world.level.m_213780_());
    }

    @Test
    void aHurtCharacterRegainsOneHealthEvery300Ticks() {
        TestWorld world = TestWorld.server();
        BabyKrash baby = world.spawn(KikorikiEntities.BABY_KRASH.get(), 0, 64, 0);
        baby.m_21153_(5.0F);
        // Still 5 after 299 ticks, 6 on tick 300, then 7 another 300 ticks later: exactly one
        // point per 300 ticks.
        world.tick(299);
        assertEquals(5.0F, baby.m_21223_());
        world.tick(1);
        assertEquals(6.0F, baby.m_21223_());
        world.tick(300);
        assertEquals(7.0F, baby.m_21223_());
    }

    @Test
    void animalsPreferTheModsGrassElseTheLight() {
        TestWorld world = TestWorld.server();
        world.level.setRawBrightness(6);
        world.set(0, 63, 0, KikorikiBlocks.GRASS_BLOCK.get());
        world.set(1, 63, 0, Blocks.f_50440_);
        Ant ant = world.spawn(KikorikiEntities.ANT.get(), 0, 64, 0);
        // At brightness 6, ant.m_5610_ gives 10.0 on mod grass; on block f_50440_ it gives the
        // level's m_220419_ value, which must be lower.
        assertEquals(10.0F, ant.m_5610_(new BlockPos(0, 64, 0), world.level));
        assertEquals(world.level.m_220419_(new BlockPos(1, 64, 0)), ant.m_5610_(new BlockPos(1, 64, 0), world.level));
        assertTrue(ant.m_5610_(new BlockPos(1, 64, 0), world.level) < 10.0F);
    }

    @Test
    void farFromThePlayerBossesBucketFishAndNamedFishStayWhileAPlainFishGoes() {
        TestWorld world = TestWorld.server();
        world.player("Alex");
        // Even on peaceful the boss must still be present after one tick, 200 blocks along x.
        world.level.setDifficulty(Difficulty.PEACEFUL);
        IronNanny nanny = world.spawn(KikorikiEntities.IRON_NANNY.get(), 200, 64, 0);
        Fish plain = world.spawn(KikorikiEntities.FISH.get(), 200, 64, 4);
        Fish fromBucket = world.spawn(KikorikiEntities.FISH.get(), 200, 64, 8);
        // m_27497_(true) is the bucket flag the test name refers to; only the plain fish may be
        // gone after one tick.
        fromBucket.m_27497_(true);
        Fish named = world.spawn(KikorikiEntities.FISH.get(), 200, 64, 12);
        named.m_6593_(Component.m_237113_("Goldie"));
        world.tick(1);
        assertFalse(nanny.m_213877_());
        assertTrue(plain.m_213877_());
        assertFalse(fromBucket.m_213877_());
        assertFalse(named.m_213877_());
    }

    @Test
    void aFishKeepsItsFromBucketFlagInItsSave() {
        TestWorld world = TestWorld.server();
        Fish fish = world.spawn(KikorikiEntities.FISH.get(), 0, 64, 0);
        fish.m_27497_(true);
        // Round trip through a fresh tag into a freshly created fish.
        CompoundTag save = fish.m_20240_(new CompoundTag());
        Fish loaded = KikorikiEntities.FISH.get().m_20615_(world.level);
        loaded.m_20258_(save);
        assertTrue(loaded.m_27487_());
    }
}
