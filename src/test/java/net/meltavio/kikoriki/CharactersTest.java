/*
 * Tests the characters' player interactions, breeding, spawn rules and animations in a TestWorld,
 * reading outcomes from entity state, the world's recorded entity events and GeckoLib's animation
 * step. Clicks go through TestWorld.use with an item or through click with an empty hand;
 * offspring finds a new entity by comparing entity lists before and after an egg is used; canSpawn
 * asks SpawnPlacements, so each type's registered placement rule decides. Several checks depend on
 * the system date, the brightness set with setRawBrightness and the difficulty, which later steps
 * in a test change.
 */
package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.main.Krash;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.RawAnimation;

/** Jobs 15 to 20: taming, feeding, sitting, offspring, spawn rules and animations of the characters. */
class CharactersTest {
    @Test
    void theKikorikiItemTamesOneTimeInThreeAndOtherItemsChangeNothing() {
        TestWorld world = TestWorld.server();
        ServerPlayer player = world.player("Alex");
        for (EntityType<? extends Smesharik> type : List.of(KikorikiEntities.KRASH.get(), KikorikiEntities.BABY_ROSA.get(), KikorikiEntities.MULYA.get())) {
            Smesharik idle = world.spawn(type, 2, 64, 2);
            // A plain item must pass, leave its one item in the hand, tame nothing and record no
            // entity event.
            assertSame(InteractionResult.PASS, TestWorld.use(player, idle, Items.f_42416_));
            assertFalse(idle.m_21824_());
            assertEquals(1, player.m_21205_().m_41613_());
            assertTrue(eventsOf(world.level, idle).isEmpty());
            int tamed = 0;
            // 300 fresh mobs, each tried once and discarded after, so no mob's events or state
            // carry over to the next.
            for (int i = 0; i < 300; i++) {
                Smesharik mob = world.spawn(type, 2, 64, 2);
                assertSame(InteractionResult.SUCCESS, TestWorld.use(player, mob, KikorikiItems.KIKORIKI_ITEM.get()));
                assertTrue(player.m_21205_().m_41619_(), "the item is used either way");
                // Each attempt records exactly one entity event: [7] counts as a win, [6] as a
                // loss.
                boolean won = eventsOf(world.level, mob).equals(List.of((byte) 7));
                assertTrue(won || eventsOf(world.level, mob).equals(List.of((byte) 6)));
                assertEquals(won, mob.m_21824_());
                assertEquals(won, mob.m_21827_());
                // On a win m_21827_ is set and m_21805_ equals the player's m_20148_(); on a loss
                // m_21805_ stays null.
                assertEquals(won ? player.m_20148_() : null, mob.m_21805_());
                tamed += won ? 1 : 0;
                mob.m_146870_();
            }
            // One in three of 300 gives 100 on average; the test accepts 71 to 129.
            assertTrue(tamed > 70 && tamed < 130, type + ": " + tamed + " of 300 tamed");
        }
    }

    @Test
    void aTamedHurtCharacterEatsItsFoodAndHealsAtFullHealthTheClickTogglesSitting() {
        TestWorld world = TestWorld.server();
        ServerPlayer owner = world.player("Alex");
        // Nutrition is the exact health gain expected from one item of that food.
        record Case(EntityType<? extends Smesharik> type, Item food, float nutrition) {}
        for (Case c : List.of(new Case(KikorikiEntities.KRASH.get(), Items.f_42619_, 3.0F),
                new Case(KikorikiEntities.BABY_ROSA.get(), KikorikiItems.CANDY1.get(), 1.0F),
                new Case(KikorikiEntities.MYSHARIK.get(), Items.f_42677_, 6.0F))) {
            Smesharik mob = world.spawn(c.type(), 2, 64, 2);
            mob.m_21828_(owner);
            mob.m_21153_(2.0F);
            // At 2 health, feeding succeeds, adds the nutrition, empties the hand and leaves the
            // mob not sitting.
            assertSame(InteractionResult.SUCCESS, TestWorld.use(owner, mob, c.food()));
            assertEquals(2.0F + c.nutrition(), mob.m_21223_(), c.type().toString());
            assertTrue(owner.m_21205_().m_41619_());
            assertFalse(mob.m_21827_());

            mob.m_21153_(mob.m_21233_());
            // At full health the same click still succeeds but eats nothing and switches sitting
            // on instead.
            assertSame(InteractionResult.SUCCESS, TestWorld.use(owner, mob, c.food()));
            assertEquals(1, owner.m_21205_().m_41613_(), "nothing is eaten at full health");
            assertTrue(mob.m_21827_());
        }
    }

    @Test
    void onlyTheOwnersClickTogglesSitting() {
        TestWorld world = TestWorld.server();
        ServerPlayer owner = world.player("Alex");
        ServerPlayer stranger = world.player("Sam");
        for (EntityType<? extends Smesharik> type : List.of(KikorikiEntities.WALLY.get(), KikorikiEntities.BABY_KRASH.get(), KikorikiEntities.MUNYA.get())) {
            Smesharik mob = world.spawn(type, 2, 64, 2);
            mob.m_21828_(owner);
            // Two ticks pass before each check so both flags, m_21827_ and m_21825_, can settle.
            assertSame(InteractionResult.SUCCESS, click(owner, mob));
            world.tick(2);
            assertTrue(mob.m_21827_() && mob.m_21825_(), type.toString());
            // A stranger's click passes and leaves both flags set.
            assertSame(InteractionResult.PASS, click(stranger, mob));
            world.tick(2);
            assertTrue(mob.m_21827_() && mob.m_21825_());
            // The owner's second click clears both.
            assertSame(InteractionResult.SUCCESS, click(owner, mob));
            world.tick(2);
            assertFalse(mob.m_21827_() || mob.m_21825_());
        }
    }

    @Test
    void anAdultsOffspringIsItsBabyKindTamedToTheAdultsOwner() {
        TestWorld world = TestWorld.server();
        ServerPlayer owner = world.player("Alex");
        List<List<RegistryObject<? extends EntityType<? extends Smesharik>>>> pairs = List.of(
                List.of(KikorikiEntities.KRASH, KikorikiEntities.BABY_KRASH), List.of(KikorikiEntities.CHIKO, KikorikiEntities.BABY_CHIKO),
                List.of(KikorikiEntities.CARLIN, KikorikiEntities.BABY_CARLIN), List.of(KikorikiEntities.OLGA, KikorikiEntities.BABY_OLGA),
                List.of(KikorikiEntities.ROSA, KikorikiEntities.BABY_ROSA), List.of(KikorikiEntities.WALLY, KikorikiEntities.BABY_WALLY),
                List.of(KikorikiEntities.DOKKO, KikorikiEntities.BABY_DOKKO), List.of(KikorikiEntities.BARRY, KikorikiEntities.BABY_BARRY),
                List.of(KikorikiEntities.PIN, KikorikiEntities.BABY_PIN), List.of(KikorikiEntities.BIBI, KikorikiEntities.BABY_BIBI));
        // Each adult is tamed before its own spawn egg is used on it, so the result must be that
        // adult's baby kind, a baby, and tamed to the same owner.
        for (List<RegistryObject<? extends EntityType<? extends Smesharik>>> pair : pairs) {
            Smesharik adult = world.spawn(pair.get(0).get(), 2, 64, 2);
            adult.m_21828_(owner);
            TamableAnimal baby = offspring(world, owner, adult);
            assertSame(pair.get(1).get(), baby.m_6095_());
            assertTrue(baby.m_6162_() && baby.m_21824_());
            assertEquals(owner.m_20148_(), baby.m_21805_());
        }
        // An untamed adult gives an untamed, ownerless baby, and another kind's egg does nothing.
        Krash wild = world.spawn(KikorikiEntities.KRASH.get(), 2, 64, 2);
        TamableAnimal wildBaby = offspring(world, owner, wild);
        assertFalse(wildBaby.m_21824_());
        assertNull(wildBaby.m_21805_());
        assertSame(InteractionResult.PASS, TestWorld.use(owner, wild, KikorikiItems.CHIKO_SPAWN_EGG.get()), "another kind's egg");
    }

    @Test
    void spawnRulesFollowGroundLightSeaLevelDifficultyAndTheNewYear() {
        TestWorld world = TestWorld.server();
        world.set(0, 63, 0, KikorikiBlocks.GRASS_BLOCK.get());
        BlockPos grass = new BlockPos(0, 64, 0);
        BlockPos stone = new BlockPos(5, 64, 5);
        for (RegistryObject<? extends EntityType<?>> type : List.of(KikorikiEntities.KRASH, KikorikiEntities.CHIKO, KikorikiEntities.CARLIN,
                KikorikiEntities.OLGA, KikorikiEntities.ROSA, KikorikiEntities.WALLY, KikorikiEntities.DOKKO, KikorikiEntities.BARRY,
                KikorikiEntities.PIN, KikorikiEntities.BIBI, KikorikiEntities.ANT, KikorikiEntities.BUTTERFLY, KikorikiEntities.CATTERPILLAR,
                KikorikiEntities.LADYBUG, KikorikiEntities.FROG)) {
            // Every listed type needs the mod's grass below it; (5,64,5) was never set by the
            // test.
            assertTrue(canSpawn(world, type.get(), grass), type.getId().toString());
            assertFalse(canSpawn(world, type.get(), stone), type.getId().toString());
        }
        LocalDate today = LocalDate.now();
        // && binds tighter than ||, so this reads (December and 31st) or (January and 1st), on the
        // system clock's local date.
        boolean newYear = today.getMonthValue() == 12 && today.getDayOfMonth() == 31 || today.getMonthValue() == 1 && today.getDayOfMonth() == 1;
        for (RegistryObject<? extends EntityType<?>> type : List.of(KikorikiEntities.MYSHARIK, KikorikiEntities.TIGRESS, KikorikiEntities.MULYA,
                KikorikiEntities.MUNYA)) {
            // These four spawn on grass only on those two days.
            assertEquals(newYear, canSpawn(world, type.get(), grass), type.getId().toString());
        }
        world.set(3, 63, 3, Blocks.f_49992_);
        // The crab needs block f_49992_ at 63 under it; the same block at 70 fails because 71 is
        // too far above sea level.
        assertTrue(canSpawn(world, KikorikiEntities.CRAB.get(), new BlockPos(3, 64, 3)));
        assertFalse(canSpawn(world, KikorikiEntities.CRAB.get(), stone));
        world.set(3, 70, 3, Blocks.f_49992_);
        assertFalse(canSpawn(world, KikorikiEntities.CRAB.get(), new BlockPos(3, 71, 3)), "too far above the sea");

        for (int y = 57; y <= 62; y++) {
            // A column of f_49990_ from 57 to 62: at 60 there is more above, at 62, the column's
            // top, there is none.
            world.set(-4, y, -4, Blocks.f_49990_);
        }
        assertTrue(canSpawn(world, KikorikiEntities.FISH.get(), new BlockPos(-4, 60, -4)));
        assertFalse(canSpawn(world, KikorikiEntities.FISH.get(), new BlockPos(-4, 62, -4)), "no water above");
        assertFalse(canSpawn(world, KikorikiEntities.FISH.get(), stone));

        // The Demon passes at (5,64,5) but fails on the mod's ice and over air at (20,64,20).
        assertTrue(canSpawn(world, KikorikiEntities.DEMON.get(), stone));
        world.set(-6, 63, -6, KikorikiBlocks.ICE.get());
        assertFalse(canSpawn(world, KikorikiEntities.DEMON.get(), new BlockPos(-6, 64, -6)));
        assertFalse(canSpawn(world, KikorikiEntities.DEMON.get(), new BlockPos(20, 64, 20)), "over air");
        assertFalse(canSpawn(world, KikorikiEntities.PLUTONIAN.get(), grass), "too bright");

        // Brightness 7 flips the light checks: the Plutonian now passes while the ant and Mulya
        // fail as too dark.
        world.level.setRawBrightness(7);
        assertTrue(canSpawn(world, KikorikiEntities.PLUTONIAN.get(), grass));
        assertFalse(canSpawn(world, KikorikiEntities.ANT.get(), grass), "too dark");
        assertFalse(canSpawn(world, KikorikiEntities.MULYA.get(), grass), "too dark");
        // Difficulty changes last, so the earlier Demon checks ran at the world's starting
        // difficulty.
        world.level.setDifficulty(Difficulty.PEACEFUL);
        assertFalse(canSpawn(world, KikorikiEntities.DEMON.get(), stone));
    }

    @Test
    void withTheConfigOffNoCharacterOrAnimalSpawns(@TempDir Path folder) throws Exception {
        // The key matches the one KikorikiServerConfig defines; the world loads its config from
        // this folder.
        Files.writeString(folder.resolve("kikoriki-common.toml"), "allowsModEntitySpawnsOverworld = false\n");
        TestWorld world = TestWorld.server(folder);
        world.set(0, 63, 0, KikorikiBlocks.GRASS_BLOCK.get());
        world.set(3, 63, 3, Blocks.f_49992_);
        for (RegistryObject<? extends EntityType<?>> type : List.of(KikorikiEntities.KRASH, KikorikiEntities.BIBI, KikorikiEntities.ANT,
                KikorikiEntities.IRON_NANNY, KikorikiEntities.GIANT_BUTTERFLY)) {
            // Each type, bosses included, must be refused at the grass position once the flag is
            // off.
            assertFalse(canSpawn(world, type.get(), new BlockPos(0, 64, 0)), type.getId().toString());
        }
        assertFalse(canSpawn(world, KikorikiEntities.CRAB.get(), new BlockPos(3, 64, 3)));
    }

    @Test
    void eachGeckoLibMobPlaysTheAnimationItsPredicatePicks() {
        TestWorld world = TestWorld.server();
        Mob krash = world.spawn(KikorikiEntities.KRASH.get(), 2, 64, 2);
        assertEquals("animation.krash.walk", animation(krash, true, true));
        assertNull(animation(krash, false, true));
        ((TamableAnimal) krash).m_21837_(true);
        assertEquals("animation.krash.sit", animation(krash, false, true));
        // Moving beats sitting: a sitting Krash still walks when moving.
        assertEquals("animation.krash.walk", animation(krash, true, true));

        assertEquals("animation.olga.flapping", animation(world.spawn(KikorikiEntities.OLGA.get(), 2, 64, 2), false, false));
        assertEquals("animation.carlin.flapping", animation(world.spawn(KikorikiEntities.CARLIN.get(), 2, 64, 2), true, false));
        assertEquals("animation.buffed_chicko.idle", animation(world.spawn(KikorikiEntities.BUFFED_CHIKO.get(), 2, 64, 2), false, true));
        assertEquals("animation.demon.target", animation(world.spawn(KikorikiEntities.DEMON.get(), 2, 64, 2), false, false));
        assertEquals("animation.giant_butterfly.fly", animation(world.spawn(KikorikiEntities.GIANT_BUTTERFLY.get(), 2, 64, 2), false, false));

        Mob chiko = world.spawn(KikorikiEntities.CHIKO.get(), -2, 64, -2);
        world.tick(2);
        // A player's hit after two ticks makes Chiko play shaking two ticks later.
        chiko.m_6469_(world.level.m_269111_().m_269075_(world.player("Alex")), 1.0F);
        world.tick(2);
        assertEquals("animation.chiko.shaking", animation(chiko, false, true));

        Mob crunch = world.spawn(KikorikiEntities.CRUNCH.get(), 4, 64, 4);
        assertEquals("animation.crunch.walk", animation(crunch, true, true));
        assertEquals("animation.crunch.fly", animation(crunch, false, false));
        assertEquals("animation.crunch.idle", animation(crunch, false, true));
        Mob fish = world.spawn(KikorikiEntities.FISH.get(), 6, 64, 6);
        String flop = animation(fish, false, true);
        world.set(4, 64, 4, Blocks.f_49990_);
        world.set(6, 64, 6, Blocks.f_49990_);
        world.tick(1);
        // Each mob's own block now holds f_49990_; after one tick, moving and off the ground gives
        // swim.
        assertEquals("animation.crunch.swim", animation(crunch, true, false));
        String swim = animation(fish, true, false);
        // The fish's variant is random, so either prefix may appear, but flop and swim must share
        // it.
        assertTrue(flop.equals("animation.def_fish.flop") && swim.equals("animation.def_fish.swim")
                || flop.equals("animation.fat_fish.flop") && swim.equals("animation.fat_fish.swim"), flop + " " + swim);
    }

    /** The name of the animation the mob's controller plays after one animation step in the given state. */
    private static String animation(Mob mob, boolean moving, boolean onGround) {
        // Sets velocity to 0.2 along x or to zero and the m_6853_ flag, then runs one GeckoLib
        // step and reads the entry named "controller"; a missing entry gives null.
        mob.m_20256_(moving ? new Vec3(0.2D, 0.0D, 0.0D) : Vec3.f_82478_);
        mob.m_6853_(onGround);
        Map<String, RawAnimation> playing = GeckoLib.animationStep((GeoEntity) mob);
        RawAnimation animation = playing.get("controller");
        return animation == null ? null : animation.getAnimationStages().get(0).animationName();
    }

    private static InteractionResult click(ServerPlayer player, Mob mob) {
        // Empties the main hand first so the interaction is a bare click.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return mob.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    /** The player uses the adult's own spawn egg on it; returns the offspring that appeared. */
    private static TamableAnimal offspring(TestWorld world, ServerPlayer player, Smesharik adult) {
        List<Entity> before = new ArrayList<>(world.level.entities());
        // Scans every registered item for the first spawn egg whose type matches the adult's; if
        // none matches, orElseThrow fails the test.
        ItemStack egg = KikorikiItems.ITEMS.getEntries().stream().map(item -> new ItemStack(item.get()))
                .filter(stack -> stack.m_41720_() instanceof SpawnEggItem spawnEgg && spawnEgg.m_43228_(null) == adult.m_6095_())
                .findFirst().orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, egg);
        adult.m_6096_(player, InteractionHand.MAIN_HAND);
        List<Entity> added = new ArrayList<>(world.level.entities());
        // What remains after removing the old entities must be exactly one new entity, the
        // offspring.
        added.removeAll(before);
        assertEquals(1, added.size(), adult.m_6095_().toString());
        return (TamableAnimal) added.get(0);
    }

    private static boolean canSpawn(TestWorld world, EntityType<?> type, BlockPos pos) {
        // Runs the type's registered placement rule with NATURAL reason and the level's random.
        return SpawnPlacements.m_217074_(type, world.level, MobSpawnType.NATURAL, pos, world.level.m_213780_());
    }

    private static List<Byte> eventsOf(Level level, Entity entity) {
        // Matches by identity and keeps the event ids in recording order.
        return level.recorded(Level.EntityEvent.class).stream().filter(event -> event.entity() == entity).map(Level.EntityEvent::id).toList();
    }
}
