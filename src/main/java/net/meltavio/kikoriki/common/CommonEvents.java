/*
 * Hooks Kikoriki content into vanilla game systems through static Forge event handlers. Setup
 * registers the jama tree leaves and sapling as compostables, adds stripping pairs for jama logs
 * and wood to the axe's block map, and makes jama wood and wally wool flammable, with all three
 * steps queued to run together. On each login the player gets an encyclopedia, and foxes and
 * creepers gain extra AI goals aimed at mod mobs when they join a level. The login and join
 * handlers catch any exception and log a warning instead of failing.
 */
package net.meltavio.kikoriki.common;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.items.ItemHandlerHelper;
import net.meltavio.kikoriki.Kikoriki;
import net.meltavio.kikoriki.common.entities.animals.Crab;
import net.meltavio.kikoriki.common.entities.animals.Fish;
import net.meltavio.kikoriki.common.entities.characters.minor.Tigress;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiItems;

@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {

    @SubscribeEvent
    public static void init(final FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread once parallel setup is done, so the
        // shared vanilla tables below are edited from a single thread.
        event.enqueueWork(() -> {
            registerCompostables();
            // The field is replaced by a new immutable map that first copies every existing entry
            // and then adds two pairs, each mapping a jama log or wood block to its stripped form.
            // ImmutableMap.Builder.build throws if either key is already among the copied entries.
            AxeItem.f_150683_ = new ImmutableMap.Builder<Block, Block>()
                    .putAll(AxeItem.f_150683_)
                    .put(KikorikiBlocks.JAMA_TREE_LOG.get(), KikorikiBlocks.STRIPPED_JAMA_TREE_LOG.get())
                    .put(KikorikiBlocks.JAMA_TREE_WOOD.get(), KikorikiBlocks.STRIPPED_JAMA_TREE_WOOD.get())
                    .build();
            registerFlammables();
        });
    }

    private static void registerCompostables() {
        registerCompostable(0.3f, KikorikiBlocks.JAMA_TREE_LEAVES.get());
        registerCompostable(0.3f, KikorikiBlocks.JAMA_TREE_SAPLING.get());
    }

    private static void registerCompostable(float chance, ItemLike item) {
        // Keyed by the item that m_5456_ returns, so registering the same item again overwrites
        // its chance; both callers pass 0.3.
        ComposterBlock.f_51914_.put(item.m_5456_(), chance);
    }

    public static void registerFlammables() {
        // Wool and leaves get 30 and 60, six times the flame odds and three times the burn odds of
        // the 5 and 20 given to the jama wood blocks.
        registerFlammable(KikorikiBlocks.WALLY_WOOL.get(), 30, 60);
        registerFlammable(KikorikiBlocks.STRIPPED_JAMA_TREE_LOG.get(), 5, 20);
        registerFlammable(KikorikiBlocks.STRIPPED_JAMA_TREE_WOOD.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_LOG.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_WOOD.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_PLANKS.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_FENCE.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_FENCE_GATE.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_SLAB.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_STAIRS.get(), 5, 20);
        registerFlammable(KikorikiBlocks.JAMA_TREE_LEAVES.get(), 30, 60);
    }

    private static void registerFlammable(Block block, int flameOdds, int burnOdds) {
        // Blocks.f_50083_ is cast to FireBlock so that m_53444_ can store the flame and burn odds
        // pair for the given block.
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        fire.m_53444_(block, flameOdds, burnOdds);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Any exception is swallowed and only a fixed message is logged, so a failure here never
        // stops the login and leaves no stack trace.
        try {
            // Runs on every login, so the book is given again each time.
            ItemHandlerHelper.giveItemToPlayer(event.getEntity(), new ItemStack(KikorikiItems.ENCYCLOPEDIA.get()));
        } catch (Exception e) {
            Kikoriki.LOGGER.warn("Looks like onPlayerLoggedIn event couldn't be loaded correctly to Kikoriki Mod!");
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        try {
            // Only foxes and creepers are changed; every other joining entity passes through
            // untouched.
            if (event.getEntity() instanceof Fox fox) {
                // Both goals go into f_21346_ at priority 1, and the true argument makes the fox
                // need line of sight before it picks a Fish or Crab as its target.
                fox.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(fox, Fish.class, true));
                fox.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(fox, Crab.class, true));
            } else if (event.getEntity() instanceof Creeper creeper) {
                // The creeper flees a Tigress within 6 blocks, moving at speed factor 1.0, or 1.2
                // once the Tigress is nearer.
                creeper.f_21345_.m_25352_(3, new AvoidEntityGoal<>(creeper, Tigress.class, 6f, 1.0, 1.2));
            }
        } catch (Exception e) {
            Kikoriki.LOGGER.warn("Looks like some important vanilla features couldn't combine correctly with Kikoriki Mod!");
        }
    }
}
