/*
 * Declares the mod's blocks in a deferred block register under the kikoriki namespace, each as a
 * supplier that builds the block only when the register runs. Small static factories share
 * property sets for logs, leaves, buttons, saplings and flower pots, and method-reference
 * predicates such as never supply constant callbacks. Several suppliers read other entries, such
 * as the stairs and fence reading the planks, so those entries depend on the planks being
 * registered first. The sapling's grower returns a feature key declared in this class.
 */
package net.meltavio.kikoriki.init;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.IceBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.meltavio.kikoriki.common.blocks.KikorikiGrassBlock;

@Mod.EventBusSubscriber(modid = "kikoriki", bus = Mod.EventBusSubscriber.Bus.MOD)
public class KikorikiBlocks {

    /**
     * A RegistryObject below holds no block until this register has run its supplier, so calling
     * get() on it earlier finds nothing present.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "kikoriki");
    //BLOCKS
    public static final RegistryObject<Block> WALLY_WOOL = BLOCKS.register("wally_wool", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283930_).m_60978_(0.8F).m_60918_(SoundType.f_56745_).m_278183_()));
    public static final RegistryObject<Block> GRASS_BLOCK = BLOCKS.register("grass_block", () -> new KikorikiGrassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60977_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> DIRT = BLOCKS.register("dirt", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_).m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    public static final RegistryObject<Block> SAND = BLOCKS.register("sand", () -> new SandBlock(14406560, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
    /**
     * The lambda is true only when the state's SnowLayerBlock.f_56581_ value is at least 8, for
     * example 7 gives false and 8 gives true.
     */
    public static final RegistryObject<Block> SNOW = BLOCKS.register("snow", () -> new SnowLayerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_280170_().m_280574_().m_60977_().m_60978_(0.1F).m_60999_().m_60918_(SoundType.f_56747_).m_60971_((state, getter, pos) -> state.m_61143_(SnowLayerBlock.f_56581_) >= 8).m_278166_(PushReaction.DESTROY)));
    /**
     * Both callbacks are constant: the four-argument lambda returns false for every entity type,
     * and never returns false for every position.
     */
    public static final RegistryObject<Block> ICE = BLOCKS.register("ice", () -> new IceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60911_(0.98F).m_60977_().m_60978_(0.5F).m_60918_(SoundType.f_56744_).m_60955_().m_60922_((state, getter, pos, type) -> false).m_60924_(KikorikiBlocks::never)));
    public static final RegistryObject<Block> SNOW_BLOCK = BLOCKS.register("snow_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60999_().m_60978_(0.2F).m_60918_(SoundType.f_56747_)));

    /**
     * All four log and wood variants share createLogBlock, so the stripped and unstripped forms
     * get identical properties, while each supplier call still builds a separate instance.
     */
    public static final RegistryObject<Block> JAMA_TREE_LOG = BLOCKS.register("jama_tree_log", () -> createLogBlock());
    public static final RegistryObject<Block> STRIPPED_JAMA_TREE_LOG = BLOCKS.register("stripped_jama_tree_log", () -> createLogBlock());
    public static final RegistryObject<Block> JAMA_TREE_WOOD = BLOCKS.register("jama_tree_wood", () -> createLogBlock());
    public static final RegistryObject<Block> STRIPPED_JAMA_TREE_WOOD = BLOCKS.register("stripped_jama_tree_wood", () -> createLogBlock());
    public static final RegistryObject<Block> JAMA_TREE_PLANKS = BLOCKS.register("jama_tree_planks", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60913_(1.5F, 6.0F).m_60918_(SoundType.f_56736_)));
    /**
     * JAMA_TREE_PLANKS.get() runs inside the supplier, so the planks entry must already be
     * registered when this runs, and the planks block is passed to both m_49966_ and m_60926_.
     */
    public static final RegistryObject<Block> JAMA_TREE_STAIRS = BLOCKS.register("jama_tree_stairs", () -> new StairBlock(JAMA_TREE_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_(JAMA_TREE_PLANKS.get())));
    public static final RegistryObject<Block> JAMA_TREE_BUTTON = BLOCKS.register("jama_tree_button", () -> woodenButton(KikorikiWoodTypes.JAMA_TREE_TYPE));
    /**
     * Depends on the planks entry in the same way as the stairs, because its properties are taken
     * from JAMA_TREE_PLANKS.get() when the supplier runs.
     */
    public static final RegistryObject<Block> JAMA_TREE_FENCE = BLOCKS.register("jama_tree_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(JAMA_TREE_PLANKS.get())));
    /**
     * KikorikiWoodTypes.JAMA_TREE is a member of that class, not the JAMA_TREE feature key
     * declared below, while the button and pressure plate pass KikorikiWoodTypes.JAMA_TREE_TYPE;
     * the properties repeat the planks values instead of deriving from them.
     */
    public static final RegistryObject<Block> JAMA_TREE_FENCE_GATE = BLOCKS.register("jama_tree_fence_gate", () -> new FenceGateBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_280606_().m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60913_(1.5F, 6.0F).m_60918_(SoundType.f_56736_), KikorikiWoodTypes.JAMA_TREE));
    public static final RegistryObject<Block> JAMA_TREE_PRESSURE_PLATE = BLOCKS.register("jama_tree_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_284310_().m_280606_().m_280658_(NoteBlockInstrument.BASS).m_284180_(MapColor.f_283825_).m_278183_().m_278166_(PushReaction.DESTROY).m_60978_(0.5F).m_60910_().m_60918_(SoundType.f_56736_), KikorikiWoodTypes.JAMA_TREE_TYPE));
    /**
     * The slab's properties are written out again rather than taken from the planks, so a change
     * to the planks values must be repeated here and in the fence gate to keep them matching.
     */
    public static final RegistryObject<Block> JAMA_TREE_SLAB = BLOCKS.register("jama_tree_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60913_(1.5F, 6.0F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> JAMA_TREE_LEAVES = BLOCKS.register("jama_tree_leaves", () -> leaves(SoundType.f_56740_));
    public static final RegistryObject<Block> JAMA_TREE_SAPLING = BLOCKS.register("jama_tree_sapling", () -> sapling());
    /**
     * The tree the sapling grows into, data/kikoriki/worldgen/configured_feature/jama_tree.json.
     */
    private static final ResourceKey<ConfiguredFeature<?, ?>> JAMA_TREE = ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("kikoriki", "jama_tree"));

    /**
     * Returns a new RotatedPillarBlock on every call with one shared property recipe, so each log
     * entry owns its own instance.
     */
    private static RotatedPillarBlock createLogBlock() {
        return new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
    }

    /**
     * Passed to the leaves' m_60922_ callback; returns true only for EntityType.f_20505_ or
     * EntityType.f_20508_ and false for every other type.
     */
    private static Boolean allowsSpawnOnLeaves(BlockState state, BlockGetter reader, BlockPos pos, EntityType<?> entity) {
        return entity == EntityType.f_20505_ || entity == EntityType.f_20508_;
    }

    /**
     * Builds a fresh LeavesBlock on each call with the given sound, and reuses never for three
     * separate callbacks, each of which therefore answers false for any position.
     */
    private static LeavesBlock leaves(SoundType soundType) {
        return new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_278183_().m_278166_(PushReaction.DESTROY).m_60924_(KikorikiBlocks::never).m_60978_(0.2F).m_60977_().m_60918_(soundType).m_60955_().m_60922_(KikorikiBlocks::allowsSpawnOnLeaves).m_60960_(KikorikiBlocks::never).m_60971_(KikorikiBlocks::never));
    }

    /**
     * A constant three-argument predicate, shared by ICE and the leaves, that answers false for
     * any state and position.
     */
    private static boolean never(BlockState state, BlockGetter getter, BlockPos pos) {
        return false;
    }

    /**
     * Optional feature flags are applied only when at least one is passed, so a call with none, as
     * for JAMA_TREE_BUTTON, leaves the base properties unchanged.
     */
    private static ButtonBlock woodenButton(BlockSetType setType, FeatureFlag... feature) {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_278166_(PushReaction.DESTROY);
        if (feature.length > 0) {
            properties = properties.m_246843_(feature);
        }

        return new ButtonBlock(properties, setType, 30, true);
    }

    private static SaplingBlock sapling() {
        // The anonymous grower ignores random and hasFlowers and always returns JAMA_TREE, so
        // every growth uses that one configured feature.
        return new SaplingBlock(new AbstractTreeGrower() {
            @Override
            protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
                return JAMA_TREE;
            }
        }, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY));
    }

    /**
     * Follows the same flag rule as woodenButton, so with no flags the properties stay as built,
     * and pot is handed straight to FlowerPotBlock.
     */
    private static FlowerPotBlock flowerPot(Block pot, FeatureFlag... feature) {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_().m_60966_().m_60955_().m_278166_(PushReaction.DESTROY);
        if (feature.length > 0) {
            properties = properties.m_246843_(feature);
        }

        return new FlowerPotBlock(pot, properties);
    }
}
