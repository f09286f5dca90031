/*
 * Lets a mob leap forward out of water and tilt its pitch along the arc. The start check fires at
 * random and tests the water line ahead, and m_8056_ gives the push. m_8037_ plays one splash per
 * leap and sets pitch each tick. m_8045_ ends the leap on the ground, or once the mob is slow
 * vertically, nearly level and in water.
 */
package net.meltavio.kikoriki.common.entities.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.JumpGoal;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class JumpOverWaterGoal extends JumpGoal {
    /**
     * Offsets ahead to test, from the mob's own block (0) out to 10; distances such as 4, 6, 8 and
     * 9 are not checked.
     */
    public static final int[] JUMP_DISTANCES = new int[]{0, 1, 2, 3, 5, 7, 10};

    private final PathfinderMob entity;
    /**
     * Bound passed to m_188503_, so it must be positive; a check passes the random step about once
     * in chance calls.
     */
    private final int chance;

    private boolean prevInWater;

    public JumpOverWaterGoal(PathfinderMob entity, int chance) {
        this.entity = entity;
        this.chance = chance;
    }

    @Override
    public boolean m_8036_() {
        // No leap unless m_20072_ holds.
        if (!this.entity.m_20072_()) {
            return false;
        } else {
            if (this.entity.m_217043_().m_188503_(this.chance) != 0) {
                return false;
            } else {

                // Check that the water ahead is clear with open air above it
                Direction direction = this.entity.m_6374_();
                int dx = direction.m_122429_();
                int dz = direction.m_122431_();
                BlockPos pos = this.entity.m_20183_();

                // Every listed distance must pass both checks; a single failure rejects the leap.
                for(int dist : JUMP_DISTANCES) {
                    if (!this.canJumpTo(pos, dx, dz, dist) || !this.isAirAbove(pos, dx, dz, dist)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public void m_8056_() {
        Direction direction = this.entity.m_6374_();
        // Adds 0.6 along the facing direction's x and z steps and 0.7 upward to the current
        // motion, then m_26573_ halts the navigator.
        this.entity.m_20256_(this.entity.m_20184_().m_82520_(direction.m_122429_() * 0.6D, 0.7D, direction.m_122431_() * 0.6D));
        this.entity.m_21573_().m_26573_();
        // Clears the splash latch for this leap.
        this.prevInWater = false;
    }

    @Override
    public void m_8037_() {
        // prevInWater is cleared at each leap's start and updated only while false, so the splash
        // plays once a leap, on the tick it first turns true.
        boolean inWater = this.prevInWater;
        if (!inWater) {
            FluidState fluidstate = this.entity.m_9236_().m_6425_(this.entity.m_20183_());
            this.prevInWater = fluidstate.m_205070_(FluidTags.f_13131_);
        }

        if (this.prevInWater && !inWater) {
            this.entity.m_5496_(SoundEvents.f_11803_, 1.0F, 1.0F);
        }

        Vec3 motion = this.entity.m_20184_();
        // 0.03 on vertical speed squared is about 0.17 blocks per tick. Near the apex, pitch turns
        // toward 0 by at most 0.2 degrees a tick instead of following motion.
        if (motion.f_82480_ * motion.f_82480_ < 0.03F && this.entity.m_146909_() != 0.0F) {
            this.entity.m_146926_(Mth.m_14148_(this.entity.m_146909_(), 0.0F, 0.2F));
        } else {
            double horizontalSpeed = Math.sqrt(motion.m_165925_());
            // The acos of horizontal over total speed gives the angle from horizontal, converted
            // to degrees and signed by minus the vertical speed. Example: motion (0.6, 0.7, 0) has
            // horizontal 0.6 and length about 0.92, so pitch is about -49.4 while rising.
            double pitch = Math.signum(-motion.f_82480_) * Math.acos(horizontalSpeed / motion.m_82553_()) * (180F / (float) Math.PI);
            this.entity.m_146926_((float) pitch);
        }
    }

    @Override
    public boolean m_8045_() {
        Vec3 motion = this.entity.m_20184_();
        // Stops on the ground (m_20096_), or when vertical speed is small, pitch is nonzero but
        // under 10 degrees either way, and m_20069_ holds.
        return (!(motion.f_82480_ * motion.f_82480_ < 0.03F) || this.entity.m_146909_() == 0.0F || !(Math.abs(this.entity.m_146909_()) < 10.0F) || !this.entity.m_20069_()) && !this.entity.m_20096_();
    }

    @Override
    public void m_8041_() {
        // Leaves the mob level once the leap ends.
        this.entity.m_146926_(0.0F);
    }

    @Override
    public boolean m_6767_() {
        // Returning false keeps other goals from interrupting a leap in progress.
        return false;
    }

    private boolean canJumpTo(BlockPos pos, int dx, int dz, int dist) {
        BlockPos target = pos.m_7918_(dx * dist, 0, dz * dist);
        // The target block must hold water and not block movement.
        return this.entity.m_9236_().m_6425_(target).m_205070_(FluidTags.f_13131_) && !this.entity.m_9236_().m_8055_(target).m_280555_();
    }

    private boolean isAirAbove(BlockPos pos, int dx, int dz, int dist) {
        // The blocks one and two above the target must both be m_60795_.
        return this.entity.m_9236_().m_8055_(pos.m_7918_(dx * dist, 1, dz * dist)).m_60795_() &&
               this.entity.m_9236_().m_8055_(pos.m_7918_(dx * dist, 2, dz * dist)).m_60795_();
    }

}
