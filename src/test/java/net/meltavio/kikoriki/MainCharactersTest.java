/*
 * Drives a TestWorld through spawned entities, ticks, player-sourced hits and item uses, then
 * checks entity state, recorded sounds and events, dropped items and copies rebuilt from saved
 * tags. Each test builds its own world with TestWorld.server() or client(), so nothing carries
 * between tests. Inside a test, all entities share one level, and the order of spawn, tick and hit
 * calls decides what each assertion sees. The helpers at the bottom do the repeated steps: hurtBy
 * deals damage, tickUntil advances ticks until a condition holds and returns the result for the
 * caller to assert, reload round-trips an entity through a CompoundTag, and count, only and sounds
 * scan the level.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.meltavio.kikoriki.common.entities.animals.Ant;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;
import net.meltavio.kikoriki.common.entities.animals.Frog;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;
import net.meltavio.kikoriki.common.entities.characters.main.Bibi;
import net.meltavio.kikoriki.common.entities.characters.main.Carlin;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.common.entities.characters.main.Olga;
import net.meltavio.kikoriki.common.entities.characters.main.Pin;
import net.meltavio.kikoriki.common.entities.characters.main.Rosa;
import net.meltavio.kikoriki.common.entities.characters.main.Wally;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChiko;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.BuffedChiko;
import net.meltavio.kikoriki.common.entities.characters.main.chiko.Chiko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;
import net.meltavio.kikoriki.common.entities.characters.minor.Mysharik;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.ClientStandIn;

/** Jobs 21 to 31: what the main (and some minor) characters do in a running level. */
class MainCharactersTest {
    @Test
    void chikoAndBabyChikoHideInTheShellWhenHurt() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Chiko chiko = world.spawn(KikorikiEntities.CHIKO.get(), 5, 64, 0);
        BabyChiko baby = world.spawn(KikorikiEntities.BABY_CHIKO.get(), -5, 64, 0);
        Ant ant = world.spawn(KikorikiEntities.ANT.get(), 5, 64, 0);
        Ant babysAnt = world.spawn(KikorikiEntities.ANT.get(), -5, 64, 0);
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), 5, 64, 0);
        // The mobs get two ticks before the hits and two more after, so whatever the level applies
        // during a tick is in place before the checks.
        world.tick(2);
        hurtBy(player, chiko, 1.0F);
        hurtBy(player, baby, 1.0F);
        world.tick(2);
        assertTrue(chiko.isPanicing());
        assertTrue(baby.isPanicing());
        assertEquals(100.0D, chiko.m_21051_(Attributes.f_22284_).m_22115_());
        assertEquals(100.0D, baby.m_21051_(Attributes.f_22284_).m_22115_());
        // Each ant stands on the spot of a hurt shelled mob and loses health, but Krash, placed on
        // Chiko's spot too, keeps full health, so the harm around the shell spares Krash.
        assertTrue(ant.m_21223_() < ant.m_21233_());
        assertTrue(babysAnt.m_21223_() < babysAnt.m_21233_());
        assertEquals(krash.m_21233_(), krash.m_21223_());
        // Saved in the shell, each comes back out of it once loaded, as no attacker is known.
        for (Mob saved : List.of(chiko, baby)) {
            // The copy comes only from the saved tag: it is moved to a free spot and added to the
            // level, so its value of 2.0 after two ticks shows the loaded state, not the
            // original's.
            Mob loaded = reload(world, saved);
            loaded.m_6034_(0.5D, 64.0D, -8.5D);
            world.level.m_7967_(loaded);
            world.tick(2);
            assertEquals(2.0D, loaded.m_21051_(Attributes.f_22284_).m_22115_());
            assertFalse(loaded instanceof Chiko c ? c.isPanicing() : ((BabyChiko) loaded).isPanicing());
            loaded.m_146870_();
        }
        // Once the attacker is forgotten the shell opens and the armour is what it was.
        world.tick(120);
        assertFalse(chiko.isPanicing());
        assertFalse(baby.isPanicing());
        assertEquals(2.0D, chiko.m_21051_(Attributes.f_22284_).m_22115_());
        assertEquals(2.0D, baby.m_21051_(Attributes.f_22284_).m_22115_());
    }

    @Test
    void chikoGivenMilkBecomesBuffedChikoThatTurnsBack() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Chiko chiko = world.spawn(KikorikiEntities.CHIKO.get(), 3, 64, 3);
        // Using Items.f_42455_ on Chiko must succeed, start the conversion, and leave
        // Items.f_42446_ in the player's main hand.
        assertEquals(InteractionResult.SUCCESS, TestWorld.use(player, chiko, Items.f_42455_));
        assertTrue(chiko.isConverting());
        assertSame(Items.f_42446_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        player.m_146870_(); // with nobody around, nothing despawns while the test waits
        // After 299 ticks the original is still there, and tickUntil allows 301 more, so the swap
        // must happen after tick 299 and by tick 600 from the use.
        world.tick(299);
        assertTrue(chiko.m_6084_());
        assertTrue(tickUntil(world, 301, chiko::m_213877_));
        BuffedChiko buffed = only(world, BuffedChiko.class);
        // A squared distance of 0 means the new form appears exactly where the old Chiko stood.
        assertEquals(0.0D, buffed.m_20238_(chiko.m_20182_()));
        // Counted from when the swap was seen, the buffed form is still present after 6000 ticks
        // and gone one tick later.
        world.tick(6000);
        assertFalse(buffed.m_213877_());
        world.tick(1);
        assertTrue(buffed.m_213877_());
        assertTrue(only(world, Chiko.class).m_21023_(MobEffects.f_19604_));
    }

    @Test
    void wallyGivesWoolToShearsIsPoweredByLightningAndLosesTheCharge() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Wally wally = world.spawn(KikorikiEntities.WALLY.get(), 2, 64, 2);
        // The first cut takes the click and drops between 1 and 3 wool items. The second cut takes
        // nothing, and the shorn state survives a reload.
        assertEquals(1, shear(player, wally));
        int wool = count(world, KikorikiBlocks.WALLY_WOOL.get().m_5456_());
        assertTrue(wool >= 1 && wool <= 3, "wool: " + wool);
        assertEquals(0, shear(player, wally), "shorn");
        assertFalse(reload(world, wally).isShearable());

        wally = world.spawn(KikorikiEntities.WALLY.get(), 2, 64, 2);
        // After m_8038_ with a new entity of type EntityType.f_20465_, m_7090_ is true. While it
        // stays true, shears take nothing and the wool count stays at the first drop's figure.
        wally.m_8038_(world.level, EntityType.f_20465_.m_20615_(world.level));
        assertTrue(wally.m_7090_());
        assertEquals(0, shear(player, wally));
        assertEquals(wool, count(world, KikorikiBlocks.WALLY_WOOL.get().m_5456_()));
        Wally loaded = reload(world, wally);
        // The copy was saved while charged, and clearing the flag on it shows the wool was kept
        // through the save.
        loaded.setPowered(false);
        assertTrue(loaded.isShearable(), "the wool outlasts a save while charged");

        // Using Items.f_41903_ on the charged Wally clears m_7090_ and records at least one
        // SoundEvents.f_11781_ sound.
        TestWorld.use(player, wally, Items.f_41903_);
        assertFalse(wally.m_7090_());
        assertTrue(sounds(world, SoundEvents.f_11781_) > 0);
    }

    @Test
    void wallyKeepsItsChargeThroughASave() {
        TestWorld world = TestWorld.server();
        Wally wally = world.spawn(KikorikiEntities.WALLY.get(), 2, 64, 2);
        wally.m_8038_(world.level, EntityType.f_20465_.m_20615_(world.level));
        // A copy saved while charged stays charged and cannot be shorn. Clearing the flag on the
        // original and saving again gives an uncharged copy, so each save reflects the flag as it
        // is at that moment.
        Wally loaded = reload(world, wally);
        assertTrue(loaded.m_7090_());
        assertFalse(loaded.isShearable());
        wally.setPowered(false);
        assertFalse(reload(world, wally).m_7090_());
    }

    @Test
    void rosaPoweredByLightningSlowsWhatItHits() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Rosa rosa = world.spawn(KikorikiEntities.ROSA.get(), 1, 64, 0);
        rosa.m_8038_(world.level, EntityType.f_20465_.m_20615_(world.level));
        assertTrue(rosa.m_7090_());
        world.tick(2);
        hurtBy(player, rosa, 1.0F);
        // tickUntil stops on the first tick the effect is present, so the exact 140 from m_19557_
        // is read on that tick, and Rosa is recorded through m_21188_ as the source.
        assertTrue(tickUntil(world, 100, () -> player.m_21023_(MobEffects.f_19597_)));
        assertSame(rosa, player.m_21188_());
        assertEquals(140, player.m_21124_(MobEffects.f_19597_).m_19557_());
    }

    @Test
    void olgaPinAndCarlinDropTheirOwnFeathersAndTheBirdsGlide() {
        TestWorld world = TestWorld.server();
        Olga olga = world.spawn(KikorikiEntities.OLGA.get(), -6, 64, 0);
        Pin pin = world.spawn(KikorikiEntities.PIN.get(), 0, 64, 6);
        Carlin carlin = world.spawn(KikorikiEntities.CARLIN.get(), 6, 64, 0);
        // With featherTime at 1, a single tick makes each bird drop. Afterwards there is exactly
        // one of each feather, three SoundEvents.f_11752_ sounds, and each timer is back at 6000
        // or more.
        olga.featherTime = 1;
        pin.featherTime = 1;
        carlin.featherTime = 1;
        world.tick(1);
        for (Item feather : List.of(KikorikiItems.OLGA_FEATHER.get(), KikorikiItems.PIN_FEATHER.get(), KikorikiItems.CARLIN_FEATHER.get())) {
            assertEquals(1, count(world, feather));
        }
        assertEquals(3, sounds(world, SoundEvents.f_11752_));
        assertTrue(olga.featherTime >= 6000 && pin.featherTime >= 6000 && carlin.featherTime >= 6000);

        // Chiko at height 90 is a falling reference. Olga and Carlin are moved to the same height,
        // and after 10 ticks each must be more than 2 blocks above it.
        Chiko chiko = world.spawn(KikorikiEntities.CHIKO.get(), 0, 90, 0);
        olga.m_6034_(-6.5D, 90.0D, 0.5D);
        carlin.m_6034_(6.5D, 90.0D, 0.5D);
        world.tick(10);
        assertTrue(olga.m_20186_() > chiko.m_20186_() + 2.0D, olga + " / " + chiko);
        assertTrue(carlin.m_20186_() > chiko.m_20186_() + 2.0D, carlin + " / " + chiko);
    }

    @Test
    void carlinsSeedsHealIt() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Carlin carlin = world.spawn(KikorikiEntities.CARLIN.get(), 2, 64, 2);
        // Carlin is bound to the player with m_21828_ and set to 5 health. Using Items.f_42404_
        // raises it to 15, a gain of 10, and empties the player's hand.
        carlin.m_21828_(player);
        carlin.m_21153_(5.0F);
        assertEquals(InteractionResult.SUCCESS, TestWorld.use(player, carlin, Items.f_42404_));
        assertEquals(15.0F, carlin.m_21223_());
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
    }

    @Test
    void dokkoCracksCallsItsGolemsAndHoldsAGrudge() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Dokko dokko = world.spawn(KikorikiEntities.DOKKO.get(), 4, 64, 4);
        DokkoGolem golem = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 9, 64, 4);
        world.tick(2);
        List<Dokko.Crackiness> bands = new ArrayList<>();
        // Hits of 1, 6 and 10 are dealt with no tick between them, and the band is read right
        // after each one. Over the three hits, two SoundEvents.f_12058_ sounds are recorded.
        for (float hit : new float[] {1.0F, 6.0F, 10.0F}) {
            hurtBy(player, dokko, hit);
            bands.add(dokko.getCrackiness());
        }
        assertEquals(List.of(Dokko.Crackiness.NONE, Dokko.Crackiness.LOW, Dokko.Crackiness.HIGH), bands);
        assertEquals(2, sounds(world, SoundEvents.f_12058_));
        world.tick(2);
        assertSame(player, dokko.m_5448_());
        // Only Dokko was hit, yet after two ticks the golem five blocks away targets the same
        // player.
        assertSame(player, golem.m_5448_());
        assertTrue(dokko.m_21660_());
        assertEquals(player.m_20148_(), dokko.m_6120_());
        // The reloaded copy is never added to the level, yet it already reports the player as its
        // target.
        assertSame(player, reload(world, dokko).m_5448_());
    }

    @Test
    void dokkoGolemLooksHitsHardAndIsHurtByWater() {
        // This test runs on a client world because texture() reads the golem renderer from
        // ClientStandIn.
        TestWorld world = TestWorld.client();
        ServerPlayer player = world.player("Alex");
        DokkoGolem calm = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), -8, 64, -8);
        DokkoGolem wet = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 8, 64, -8);
        DokkoGolem angry = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 0, 64, 8);
        DokkoGolem target = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 3, 64, 8);
        // Water is placed only at the wet golem's position. It is the only golem that loses health
        // before the attack, and its texture differs from the calm one.
        world.set(8, 64, -8, Blocks.f_49990_);
        // The target's Attributes.f_22284_ value is set to 0 before the attack, so the loss
        // measured below is the figure the range check expects.
        target.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
        world.tick(2);
        hurtBy(player, angry, 1.0F);
        world.tick(2);
        assertTrue(wet.m_21223_() < wet.m_21233_());
        assertEquals(calm.m_21233_(), calm.m_21223_());
        assertEquals("dokko_golem.png", texture(calm));
        assertEquals("dokko_golem_sad.png", texture(wet));
        assertEquals("dokko_golem_angry.png", texture(angry));

        angry.m_6710_(target);
        assertTrue(tickUntil(world, 40, () -> target.m_21223_() < target.m_21233_()));
        float dealt = target.m_21233_() - target.m_21223_();
        // The damage must be 9.5 plus a whole number from 0 to 18. For example, 12.5 gives 3.0 and
        // passes, while 12.0 gives 2.5 and fails.
        float part = dealt - 9.5F;
        assertTrue(part >= 0.0F && part <= 18.0F && part == Math.round(part), "dealt " + dealt);
        // The attack must also record an entity event with byte 4 for the attacking golem.
        assertTrue(world.level.recorded(Level.EntityEvent.class).contains(new Level.EntityEvent(angry, (byte) 4)));
    }

    @Test
    void theGolemBreaksBlocksItBumpsOnlyWithTheConfigSwitchAndMobGriefing(@TempDir Path folder) throws Exception {
        // The config file sits in a temporary folder that only the worlds built with that folder
        // read. The wall breaks only with both the switch on and the GameRules.f_46132_ rule on. A
        // world without the folder has the switch off.
        Files.writeString(folder.resolve("kikoriki-common.toml"), "allowsDokkoGolemBreakingBlocks = true\n");
        assertTrue(golemBreaksWall(TestWorld.server(folder)));
        TestWorld noGriefing = TestWorld.server(folder);
        // The rule is cleared with m_46246_(false, null), so no server is passed along with the
        // change.
        noGriefing.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, null);
        assertFalse(golemBreaksWall(noGriefing));
        assertFalse(golemBreaksWall(TestWorld.server()));
    }

    @Test
    void krashBabyKrashAndFrogLeapAbout() {
        TestWorld world = TestWorld.server();
        for (EntityType<? extends Mob> type : List.of(KikorikiEntities.KRASH.get(), KikorikiEntities.BABY_KRASH.get(), KikorikiEntities.FROG.get())) {
            Mob mob = world.spawn(type, 0, 64, 0);
            // Each type in turn gets up to 2000 ticks to rise above 64.5. Frog is checked only for
            // that, because jumpProgress can read only Krash and BabyKrash.
            assertTrue(tickUntil(world, 2000, () -> mob.m_20186_() > 64.5D), type.toString());
            if (!(mob instanceof Frog)) {
                assertTrue(jumpProgress(mob) > 0.0F);
                assertTrue(tickUntil(world, 100, mob::m_20096_));
                world.tick(1);
                // One tick after landing, the progress must be back to 0, ready for the next leap.
                assertEquals(0.0F, jumpProgress(mob), "a landed leap starts again");
            }
            // Each mob is disposed of with m_146870_ before the next type spawns, so the next one
            // jumps alone.
            mob.m_146870_();
        }
    }

    @Test
    void tigressHitsItsTargetOnceASecondAndCharactersFollowHer() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Tigress tigress = world.spawn(KikorikiEntities.TIGRESS.get(), -10, 64, -10);
        Chiko prey = world.spawn(KikorikiEntities.CHIKO.get(), -9, 64, -10);
        tigress.m_6710_(prey);
        List<Integer> hits = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            world.tick(1);
            // Over 400 ticks, each distinct m_21215_ value is recorded while the prey is m_21214_.
            // With hits at 40, 60 and 80, for example, the gaps are 20 and 20.
            if (tigress.m_21214_() == prey && !hits.contains(tigress.m_21215_())) hits.add(tigress.m_21215_());
        }
        // One hit a second, and no stroll breaks the attack off.
        List<Integer> gaps = new ArrayList<>();
        for (int i = 1; i < hits.size(); i++) gaps.add(hits.get(i) - hits.get(i - 1));
        assertTrue(gaps.size() >= 10 && gaps.stream().allMatch(gap -> gap == 20), "hits at " + hits);

        Tigress sitting = world.spawn(KikorikiEntities.TIGRESS.get(), 10, 64, 10);
        sitting.m_21828_(player);
        sitting.m_21839_(true);
        Wally wally = world.spawn(KikorikiEntities.WALLY.get(), 4, 64, 10);
        // The sitting Tigress is bound to the player. Wally passes the test once its current path
        // ends on her block, and pathTarget gives null while there is no path, so the loop keeps
        // ticking.
        assertTrue(tickUntil(world, 600, () -> sitting.m_20183_().equals(pathTarget(wally))));
        assertEquals(0.0F, wally.m_21439_(BlockPathTypes.WATER));
    }

    @Test
    void bibiFollowsPinAndCannotDrownBarryHuntsCaterpillars() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Pin pin = world.spawn(KikorikiEntities.PIN.get(), 10, 64, 10);
        pin.m_21828_(player);
        pin.m_21839_(true);
        Bibi bibi = world.spawn(KikorikiEntities.BIBI.get(), 5, 64, 10);
        assertTrue(tickUntil(world, 600, () -> pin.m_20183_().equals(pathTarget(bibi))));

        Barry barry = world.spawn(KikorikiEntities.BARRY.get(), -3, 64, -3);
        Catterpillar caterpillar = world.spawn(KikorikiEntities.CATTERPILLAR.get(), -2, 64, -3);
        // Barry first has to pick the caterpillar as its target within 200 ticks, then hurt it
        // within another 200, with m_21188_ naming Barry.
        assertTrue(tickUntil(world, 200, () -> barry.m_5448_() == caterpillar));
        assertTrue(tickUntil(world, 200, () -> caterpillar.m_21223_() < caterpillar.m_21233_()));
        assertSame(barry, caterpillar.m_21188_());

        // This fills a 5 by 5 column of water from y 64 to 79, well clear of the other mobs, with
        // both divers spawned inside it.
        for (int y = 64; y < 80; y++) {
            for (int x = -10; x <= -6; x++) {
                for (int z = 6; z <= 10; z++) world.set(x, y, z, Blocks.f_49990_);
            }
        }
        Bibi diver = world.spawn(KikorikiEntities.BIBI.get(), -8, 64, 8);
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), -8, 64, 8);
        // Both start with m_20301_(0). After 40 ticks Krash has lost health while Bibi is still at
        // its maximum.
        diver.m_20301_(0);
        krash.m_20301_(0);
        world.tick(40);
        assertTrue(krash.m_21223_() < krash.m_21233_());
        assertEquals(diver.m_21233_(), diver.m_21223_());
    }

    @Test
    void mulyaAndBabyWallyHoldAGrudge() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        for (EntityType<? extends Mob> type : List.of(KikorikiEntities.MULYA.get(), KikorikiEntities.BABY_WALLY.get())) {
            // Each type spawns at the same spot and is disposed of at the end of its round. The
            // grudge must show in the target, the m_6120_ id, m_21660_, and a copy rebuilt from
            // the tag.
            Mob mob = world.spawn(type, 10, 64, 10);
            world.tick(2);
            hurtBy(player, mob, 1.0F);
            world.tick(2);
            assertSame(player, mob.m_5448_(), type.toString());
            assertEquals(player.m_20148_(), ((NeutralMob) mob).m_6120_());
            assertTrue(((NeutralMob) mob).m_21660_());
            assertSame(player, reload(world, mob).m_5448_(), type.toString());
            mob.m_146870_();
        }
    }

    @Test
    void mysharikFleesPlayersAndCharactersAndPicksUpItems() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        Mysharik nearPlayer = world.spawn(KikorikiEntities.MYSHARIK.get(), 2, 64, 0);
        Krash krash = world.spawn(KikorikiEntities.KRASH.get(), 12, 64, 12);
        krash.m_21828_(player);
        krash.m_21839_(true);
        Mysharik nearKrash = world.spawn(KikorikiEntities.MYSHARIK.get(), 11, 64, 12);
        // One Mysharik starts 2 blocks from the player and the other 1 block from the sitting
        // Krash. Both must end more than 5 blocks from the one they flee.
        assertTrue(tickUntil(world, 200, () -> nearPlayer.m_20270_(player) > 5.0F && nearKrash.m_20270_(krash) > 5.0F));

        // The item drops right on the Mysharik near the player, so one tick is enough for it to
        // vanish and show up in that mob's main hand.
        ItemEntity carrot = new ItemEntity(world.level, nearPlayer.m_20185_(), nearPlayer.m_20186_(), nearPlayer.m_20189_(), new ItemStack(Items.f_42619_));
        world.level.m_7967_(carrot);
        world.tick(1);
        assertTrue(carrot.m_213877_());
        assertSame(Items.f_42619_, nearPlayer.m_21205_().m_41720_());
    }

    // helpers

    private static void hurtBy(ServerPlayer player, LivingEntity mob, float amount) {
        // The damage source comes from the player's own m_269291_() set, so the hit counts as
        // coming from that player.
        mob.m_6469_(player.m_269291_().m_269075_(player), amount);
    }

    private static float jumpProgress(Mob mob) {
        // Only Krash and BabyKrash are handled. Any other mob fails the cast, which is why the
        // caller skips Frog.
        return mob instanceof Krash krash ? krash.jumpProgress : ((BabyKrash) mob).jumpProgress;
    }

    private static boolean tickUntil(TestWorld world, int ticks, BooleanSupplier done) {
        // The condition is checked before each tick, so no tick runs if it already holds. With a
        // limit of 100 and a condition met after 3 ticks, exactly 3 ticks run.
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) {
            world.tick(1);
        }
        // The final check is returned rather than asserted, so each caller wraps it in assertTrue.
        return done.getAsBoolean();
    }

    private static int count(TestWorld world, Item item) {
        // This counts one per ItemEntity whose item matches, across every entity in the level.
        return (int) world.level.entities().stream().filter(e -> e instanceof ItemEntity drop && drop.m_32055_().m_41720_() == item).count();
    }

    private static long sounds(TestWorld world, SoundEvent sound) {
        // Every sound recorded in the level so far is counted, so totals include sounds from
        // earlier steps of the same test.
        return world.level.recorded(Level.Sound.class).stream().filter(s -> s.sound() == sound).count();
    }

    private static <T extends Entity> T only(TestWorld world, Class<T> kind) {
        // Because isInstance is used, subclasses count too. The assertion fails unless exactly one
        // match exists.
        List<T> found = world.level.entities().stream().filter(kind::isInstance).map(kind::cast).toList();
        assertEquals(1, found.size(), kind.getSimpleName());
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> T reload(TestWorld world, T entity) {
        // The copy is made from the entity's own type and filled from a freshly written tag. It is
        // not added to the level, so it never ticks unless the caller adds it.
        T loaded = (T) entity.m_6095_().m_20615_(world.level);
        loaded.m_20258_(entity.m_20240_(new CompoundTag()));
        return loaded;
    }

    private static BlockPos pathTarget(Mob mob) {
        net.minecraft.world.level.pathfinder.Path path = mob.m_21573_().m_26570_();
        // This is null while the mob has no path, and a null never equals a block position in the
        // callers' checks.
        return path == null ? null : path.m_77400_();
    }

    /** The player clicks Wally holding shears: Wally passes, so the shears act; 1 when they took the click. */
    private static int shear(ServerPlayer player, Wally wally) {
        // Wally itself has to pass on the click. Only then is the shears' own m_6880_ called
        // directly, and its result is turned into 1 or 0 through m_19077_.
        assertEquals(InteractionResult.PASS, TestWorld.use(player, wally, Items.f_42574_));
        ItemStack shears = player.m_21120_(InteractionHand.MAIN_HAND);
        return shears.m_41720_().m_6880_(shears, player, wally, InteractionHand.MAIN_HAND).m_19077_() ? 1 : 0;
    }

    private static String texture(DokkoGolem golem) {
        ResourceLocation texture = ((net.minecraft.client.renderer.entity.EntityRenderer<DokkoGolem>) ClientStandIn.renderers().get(KikorikiEntities.DOKKO_GOLEM.get())).m_5478_(golem);
        assertNotNull(texture);
        // Only the file name after the last slash is kept. For example,
        // textures/entity/dokko_golem_sad.png gives dokko_golem_sad.png.
        return texture.m_135815_().substring(texture.m_135815_().lastIndexOf('/') + 1);
    }

    private static boolean golemBreaksWall(TestWorld world) {
        DokkoGolem golem = world.spawn(KikorikiEntities.DOKKO_GOLEM.get(), 0, 64, 0);
        world.set(1, 64, 0, Blocks.f_50069_);
        // A speed of 0.6 along x from x 0 carries the golem into the block at x 1 within the
        // single tick. The result is the m_60795_ check of the state left at that position.
        golem.m_20334_(0.6D, 0.0D, 0.0D);
        world.tick(1);
        return world.level.m_8055_(new BlockPos(1, 64, 0)).m_60795_();
    }
}
