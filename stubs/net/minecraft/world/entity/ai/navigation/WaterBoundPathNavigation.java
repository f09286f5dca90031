// Stand-in for Minecraft 1.20.1's WaterBoundPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Swimming only: a destination must be in water. */
public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        return !this.f_26495_.m_6425_(pos).m_76178_();
    }
}
