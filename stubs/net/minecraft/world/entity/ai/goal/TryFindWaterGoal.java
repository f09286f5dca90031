// Stand-in for Minecraft 1.20.1's TryFindWaterGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

/** On land, walks to water within two blocks. */
public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_20096_() && !this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public void m_8056_() {
        BlockPos origin = this.mob.m_20183_();
        for (int dx = -2; dx <= 2; dx++) {
            // Searches two blocks above the mob as well; the game's goal scans only from two below
            // up to the mob's own level.
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (this.mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                        this.mob.m_21566_().m_6849_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.0D);
                        return;
                    }
                }
            }
        }
    }
}
