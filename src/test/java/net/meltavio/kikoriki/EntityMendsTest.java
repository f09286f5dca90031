package net.meltavio.kikoriki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.animals.Butterfly;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Faults mended in the characters that no job test reaches. */
class EntityMendsTest {
    /** Their food test once asked for an item that is all four seeds at once; a seed is no food, so it heals 10. */
    @Test
    void olgaAndBabyOlgaEatASeedAndHealTen() {
        TestWorld world = TestWorld.server();
        ServerPlayer owner = world.player("Alex");
        for (EntityType<? extends Smesharik> type : List.of(KikorikiEntities.OLGA.get(), KikorikiEntities.BABY_OLGA.get())) {
            Smesharik olga = world.spawn(type, 2, 64, 2);
            olga.m_21828_(owner);
            olga.m_21153_(1.0F);
            assertSame(InteractionResult.SUCCESS, TestWorld.use(owner, olga, Items.f_42404_));
            assertEquals(Math.min(11.0F, olga.m_21233_()), olga.m_21223_(), type.toString());
            assertTrue(owner.m_21205_().m_41619_());
        }
    }

    /** Its wander goal once went on running when it found nowhere to fly, so such a butterfly hovered for good. */
    @Test
    void aButterflyThatFoundNowhereToFlyLooksAgainLater() {
        TestWorld world = TestWorld.server();
        Butterfly butterfly = world.spawn(KikorikiEntities.BUTTERFLY.get(), 0, 70, 0);
        fill(world, Blocks.f_50069_);
        world.tick(200);
        assertNull(butterfly.m_21573_().m_26570_());
        fill(world, Blocks.f_50016_);
        world.tick(200);
        assertNotNull(butterfly.m_21573_().m_26570_());
    }

    private static void fill(TestWorld world, Block block) {
        for (int y = 60; y <= 80; y++) {
            for (int x = -10; x <= 10; x++) {
                for (int z = -10; z <= 10; z++) {
                    world.set(x, y, z, block);
                }
            }
        }
    }
}
