// Stand-in for Minecraft 1.20.1's FireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>();
    private final Map<Block, Integer> burnOdds = new HashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public void m_53444_(Block block, int igniteOdds, int burnOdds) {
        this.igniteOdds.put(block, igniteOdds);
        this.burnOdds.put(block, burnOdds);
    }

    /** Host side: the odds set for a block, 0 when none. */
    public int getIgniteOdds(Block block) {
        return this.igniteOdds.getOrDefault(block, 0);
    }

    public int getBurnOdds(Block block) {
        return this.burnOdds.getOrDefault(block, 0);
    }
}
