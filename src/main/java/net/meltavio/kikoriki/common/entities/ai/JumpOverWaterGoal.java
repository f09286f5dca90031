package net.meltavio.kikoriki.common.entities.ai;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.goal.JumpGoal;
import net.minecraft.fluid.FluidState;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

public class JumpOverWaterGoal extends JumpGoal {
    /**
     * Block offsets along the facing direction, where 0 is the entity's own block. Every offset
     * must be jumpable water with two air blocks above, or the goal does not start.
     */
    public static final int[] JUMP_DISTANCES = new int[]{0, 1, 2, 3, 5, 7, 10};

    private final CreatureEntity entity;
    private final int chance;

    private boolean prevInWater;

    public JumpOverWaterGoal(CreatureEntity entity, int chance) {
        this.entity = entity;
        this.chance = chance;
    }

    @Override
    public boolean func_75250_a() {
        if (!this.entity.func_203005_aq()) {
            return false;
        } else {
            // Passes on average once in chance checks. chance must be positive, because nextInt
            // throws otherwise.
            if (this.entity.func_70681_au().nextInt(this.chance) != 0) {
                return false;
            } else {

                // Check that the water ahead is clear with open air above it
                Direction direction = this.entity.func_184172_bi();
                int dx = direction.func_82601_c();
                int dz = direction.func_82599_e();
                BlockPos pos = new BlockPos(this.entity.func_233580_cy_());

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
    public void func_75249_e() {
        Direction direction = this.entity.func_184172_bi();
        // Adds 0.6 per horizontal facing component and 0.7 upward to the current motion. Clearing
        // the path stops navigation from overriding the leap.
        this.entity.func_213317_d(this.entity.func_213322_ci().func_72441_c(direction.func_82601_c() * 0.6D, 0.7D, direction.func_82599_e() * 0.6D));
        this.entity.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        // prevInWater is updated only while false, so the splash plays on the tick it first turns
        // true.
        boolean inWater = this.prevInWater;
        if (!inWater) {
            FluidState fluidstate = this.entity.field_70170_p.func_204610_c(new BlockPos(this.entity.func_233580_cy_()));
            this.prevInWater = fluidstate.func_206884_a(FluidTags.field_206959_a);
        }

        if (this.prevInWater && !inWater) {
            this.entity.func_184185_a(SoundEvents.field_205209_aZ, 1.0F, 1.0F);
        }

        Vector3d vec3d = this.entity.func_213322_ci();
        // 0.03 on vertical speed squared is about 0.17 blocks per tick. Near the apex, pitch eases
        // 20% toward 0 instead of following motion.
        if (vec3d.field_72448_b * vec3d.field_72448_b < 0.029999999329447746D && this.entity.field_70125_A != 0.0F) {
            this.entity.field_70125_A = MathHelper.func_226167_j_(this.entity.field_70125_A, 0.0F, 0.2F);
        } else {
            double d0 = Math.sqrt(Entity.func_213296_b(vec3d));
            // Pitch is the angle of motion above the horizontal, negated so rising gives negative
            // pitch. For example, horizontal 0.6 and vertical 0.7 give about -49.4 degrees.
            double d1 = Math.signum(-vec3d.field_72448_b) * Math.acos(d0 / vec3d.func_72433_c()) * (double) (180F / (float) Math.PI);
            this.entity.field_70125_A = (float) d1;
        }
    }

    @Override
    public boolean func_75253_b() {
        Vector3d vec3d = this.entity.func_213322_ci();
        // Stops on landing. It also stops early in water once vertical speed is low and pitch is
        // nonzero but under 10 degrees.
        return (!(vec3d.field_72448_b * vec3d.field_72448_b < 0.029999999329447746D) || this.entity.field_70125_A == 0.0F || !(Math.abs(this.entity.field_70125_A) < 10.0F) || !this.entity.func_70090_H()) && !this.entity.func_233570_aj_();
    }

    @Override
    public void func_75251_c() {
        this.entity.field_70125_A = 0.0F;
    }

    @Override
    public boolean func_220685_C_() {
        return false;
    }

    private boolean canJumpTo(BlockPos pos, int dx, int dz, int dist) {
        BlockPos blockpos = pos.func_177982_a(dx * dist, 0, dz * dist);
        // The target block must hold water and have a material that does not block movement.
        return this.entity.field_70170_p.func_204610_c(blockpos).func_206884_a(FluidTags.field_206959_a) && !this.entity.field_70170_p.func_180495_p(blockpos).func_185904_a().func_76230_c();
    }

    private boolean isAirAbove(BlockPos pos, int dx, int dz, int dist) {
        return this.entity.field_70170_p.func_180495_p(pos.func_177982_a(dx * dist, 1, dz * dist)).func_196958_f() &&
               this.entity.field_70170_p.func_180495_p(pos.func_177982_a(dx * dist, 2, dz * dist)).func_196958_f();
    }

}
