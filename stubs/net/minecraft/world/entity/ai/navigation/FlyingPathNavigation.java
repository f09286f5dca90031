// Stand-in for Minecraft 1.20.1's FlyingPathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean canPassDoors;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /**
     * This stub only stores the flag and no search reads it, while in Minecraft it shapes the
     * routes found.
     */
    public void m_26440_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void m_26443_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        return this.f_26495_.m_8055_(pos.m_7495_()).m_60795_() ? true : super.m_6342_(pos);
    }
}
