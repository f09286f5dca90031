/*
 * Calls the start checks of several AI goals directly, or runs the world just long enough for them
 * to act, on hand-placed mobs and blocks. Each test sets up its own world, so one test's blocks or
 * mobs do not affect another, and only the positions and the facing angles vary between the cases.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.ai.JumpOverWaterGoal;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;
import net.meltavio.kikoriki.common.entities.characters.minor.Crunch;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

/** The goals' start conditions that the job tests do not already drive. */
class GoalsTest {
    @Test
    void aKrashOrderedToSitDoesNotLeap() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), 3, 64, 3);
        krash.m_21828_(player);
        krash.m_21839_(true);
        // Tracks the highest Y seen across 600 single ticks, so even a brief leap that lands again
        // is caught.
        double highest = 0.0D;
        for (int i = 0; i < 600; i++) {
            world.tick(1);
            highest = Math.max(highest, krash.m_20186_());
        }
        assertTrue(krash.m_21825_());
        // The mob spawned at Y 64, so any rise beyond 0.01 above it counts as a leap.
        assertTrue(highest < 64.01D, "rose to " + highest);
    }

    @Test
    void crunchLeapsOnlyOverOpenWaterWithAirAboveIt() {
        TestWorld world = TestWorld.server();
        for (int x = -12; x <= 12; x++) {
            for (int z = -2; z <= 2; z++) {
                // A water strip 25 blocks long on x and 5 wide on z at the mob's own level gives
                // open water on both sides of the spawn point.
                world.set(x, 64, z, Blocks.f_49990_);
            }
        }
        Crunch crunch = world.spawn(KikorikiEntities.CRUNCH.get(), -8, 64, 0);
        // One tick lets the spawned mob settle into the world before the goal's start check is
        // called directly on a goal built outside its goal selector.
        world.tick(1);
        JumpOverWaterGoal leap = new JumpOverWaterGoal(crunch, 1);
        // A yaw of 270 faces the +x direction, toward the long stretch of water ending at x 12.
        crunch.m_7678_(-7.5D, 64.0D, 0.5D, 270.0F, 0.0F);
        assertTrue(leap.m_8036_());
        // A yaw of 90 faces -x, where the strip ends at x -12, about four blocks away.
        crunch.m_7678_(-7.5D, 64.0D, 0.5D, 90.0F, 0.0F);
        assertFalse(leap.m_8036_(), "the shore ahead");
        // A stone block two above the water, in the +x direction, is the roof that makes the same
        // east-facing check fail.
        world.set(-5, 66, 0, Blocks.f_50069_);
        crunch.m_7678_(-7.5D, 64.0D, 0.5D, 270.0F, 0.0F);
        assertFalse(leap.m_8036_(), "a roof ahead");
    }

    @Test
    void theTigressFollowGoalSkipsItsOwnKindAndAnInvisibleTigress() {
        TestWorld world = TestWorld.server();
        Tigress tigress = world.spawn(KikorikiEntities.TIGRESS.get(), 0, 64, 0);
        Tigress other = world.spawn(KikorikiEntities.TIGRESS.get(), 4, 64, 0);
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), 2, 64, 3);
        // A goal owned by a tigress must not start even with a second tigress 4 blocks away.
        assertFalse(new FollowTigressGoal(tigress, 1.0D, 3.0F, 7.0F).m_8036_());
        assertTrue(new FollowTigressGoal(krash, 1.0D, 3.0F, 7.0F).m_8036_());
        tigress.m_6842_(true);
        other.m_6842_(true);
        // With the flag set on both tigresses, no candidate is left, so the goal cannot start for
        // Krash.
        assertFalse(new FollowTigressGoal(krash, 1.0D, 3.0F, 7.0F).m_8036_());
    }

    @Test
    void dokkosCallSkipsGolemsThatHaveATargetAndOtherDokkos() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Dokko dokko = world.spawn(KikorikiEntities.DOKKO.get(), 4, 64, 4);
        Dokko otherDokko = world.spawn(KikorikiEntities.DOKKO.get(), 6, 64, 4);
        DokkoGolem free = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 9, 64, 4);
        DokkoGolem busy = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 4, 64, 9);
        Chiko chiko = world.spawn(KikorikiEntities.CHIKO.get(), 4, 64, 16);
        // The busy golem is given Chiko as its target first, so the call must leave it alone.
        busy.m_6710_(chiko);
        world.tick(2);
        // The player deals 1 damage to one Dokko, and the test then checks which nearby mobs took
        // up the player as their target two ticks later.
        dokko.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
        world.tick(2);
        assertSame(player, free.m_5448_());
        assertSame(chiko, busy.m_5448_());
        assertNull(otherDokko.m_5448_());
    }
}
