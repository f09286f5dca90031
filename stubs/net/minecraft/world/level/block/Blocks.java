// Stand-in for Minecraft 1.20.1's Blocks: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, each a distinct block under its vanilla id. */
public class Blocks {
    private static final Map<Block, ResourceLocation> IDS = new HashMap<>();
    /**
     * Every block gets bare properties, with no strength, sound or light, and only the three crops
     * lack collision, whereas in Minecraft air, water and fire lack it too.
     */
    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50440_ = register("grass_block", new GrassBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49992_ = register("sand", new SandBlock(14406560, BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50083_ = register("fire", new FireBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50093_ = register("farmland", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50183_ = register("iron_bars", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50249_ = register("carrots", new CarrotBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50250_ = register("potatoes", new PotatoBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block f_50444_ = register("beetroots", new BeetrootBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));

    private static Block register(String name, Block block) {
        IDS.put(block, new ResourceLocation("minecraft", name));
        return block;
    }

    /** Host side: a block's id, vanilla or registered. */
    public static ResourceLocation idOf(Block block) {
        ResourceLocation id = IDS.get(block);
        return id != null ? id : ForgeRegistries.BLOCKS.getKey(block);
    }
}
