// Stand-in for Minecraft 1.20.1's LevelReader: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelReader extends BlockGetter {
    int m_45524_(BlockPos pos, int darkening);

    int m_5736_();

    boolean m_45784_(Entity entity);

    default float m_220419_(BlockPos pos) {
        return this.m_45524_(pos, 0) / 15.0F - 0.5F;
    }

}
