package net.meltavio.kikoriki.common.entities.ai;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Idle wander of a mob that walks the bottom, on land and under water: it picks a random place
 * within the ranges, drops it to the ground below and walks there when the navigation takes it as
 * a stable destination.
 */
public class BottomDwellingGoal extends RandomStrollGoal {
    private final int horizontalRange;
    private final int verticalRange;

    public BottomDwellingGoal(PathfinderMob mob, double speed, int horizontalRange, int verticalRange) {
        super(mob, speed);
        this.horizontalRange = horizontalRange;
        this.verticalRange = verticalRange;
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        RandomSource random = this.f_25725_.m_217043_();
        Level level = this.f_25725_.m_9236_();
        // The place drops no lower than verticalRange below the mob.
        int lowest = this.f_25725_.m_20183_().m_123342_() - this.verticalRange;
        // Ten tries, as Minecraft's own random positions take.
        for (int i = 0; i < 10; i++) {
            BlockPos pos = BlockPos.m_274561_(
                    this.f_25725_.m_20185_() + random.m_188503_(2 * this.horizontalRange + 1) - this.horizontalRange,
                    this.f_25725_.m_20186_() + random.m_188503_(2 * this.verticalRange + 1) - this.verticalRange,
                    this.f_25725_.m_20189_() + random.m_188503_(2 * this.horizontalRange + 1) - this.horizontalRange);
            // Through air and water down to the first place that stands on a solid block.
            while (pos.m_123342_() > lowest && isOpen(level, pos.m_7495_())) {
                pos = pos.m_7495_();
            }
            if (isOpen(level, pos) && !isOpen(level, pos.m_7495_()) && this.f_25725_.m_21573_().m_6342_(pos)) {
                return Vec3.m_82539_(pos);
            }
        }
        return null;
    }

    /**
     * Air or fluid: a place the mob can be in, not one it stands on.
     */
    private static boolean isOpen(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || !state.m_60819_().m_76178_();
    }
}
