/*
 * Melee goal: while func_70638_az gives a target, the mob chases it at a speed chosen by distance.
 * It hits the target when in reach, at most once per 20 ticks. It gives up once the target is not
 * alive (func_70089_S) or is beyond 15 blocks.
 */
package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.world.IBlockReader;

public class TigriciaAttackGoal extends Goal {
    private final IBlockReader world;
    private final MobEntity entity;
    private LivingEntity target;
    private int attackCountdown;

    public TigriciaAttackGoal(MobEntity theEntityIn) {
        this.entity = theEntityIn;
        this.world = theEntityIn.field_70170_p;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean func_75250_a() {
        LivingEntity livingentity = this.entity.func_70638_az();
        if (livingentity == null) {
            return false;
        }
        this.target = livingentity;
        return true;
    }

    public boolean func_75253_b() {
        if (!this.target.func_70089_S()) {
            return false;
        } else if (this.entity.func_70068_e(this.target) > 225.0D) {
            return false;
        } else {
            // Continues while a path is active; once navigation is done, it re-reads the current
            // target instead.
            return !this.entity.func_70661_as().func_75500_f() || this.func_75250_a();
        }
    }

    public void func_75251_c() {
        this.target = null;
        this.entity.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        this.entity.func_70671_ap().func_75651_a(this.target, 30.0F, 30.0F);
        // Reach as a squared distance: twice the width, squared; a width of 0.6 gives 1.2 squared,
        // which is 1.44.
        double d0 = (double)(this.entity.func_213311_cf() * 2.0F * this.entity.func_213311_cf() * 2.0F);
        double d1 = this.entity.func_70092_e(this.target.func_226277_ct_(), this.target.func_226278_cu_(), this.target.func_226281_cx_());
        double d2 = 0.8D;
        // Speed is 1.33 outside reach but within 4 blocks (16 is 4 squared), 0.6 when in reach or
        // between 4 and 15 blocks, and 0.8 beyond 15.
        if (d1 > d0 && d1 < 16.0D) {
            d2 = 1.33D;
        } else if (d1 < 225.0D) {
            d2 = 0.6D;
        }

        this.entity.func_70661_as().func_75497_a(this.target, d2);
        // The countdown floors at 0, and a hit resets it to 20, spacing hits at least 20 ticks
        // apart.
        this.attackCountdown = Math.max(this.attackCountdown - 1, 0);
        if (d1 <= d0 && this.attackCountdown <= 0) {
            this.attackCountdown = 20;
            this.entity.func_70652_k(this.target);
        }

    }
}
