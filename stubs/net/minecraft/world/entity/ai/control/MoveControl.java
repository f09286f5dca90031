// Stand-in for Minecraft 1.20.1's MoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns the mob toward the wanted position and sets its walking speed; a step up makes it jump. */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected MoveControl.Operation f_24981_ = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() {
        return this.f_24981_ == MoveControl.Operation.MOVE_TO;
    }

    public double m_24999_() {
        return this.f_24978_;
    }

    public double m_25000_() {
        return this.f_24975_;
    }

    public double m_25001_() {
        return this.f_24976_;
    }

    public double m_25002_() {
        return this.f_24977_;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (this.f_24981_ != MoveControl.Operation.JUMPING) {
            this.f_24981_ = MoveControl.Operation.MOVE_TO;
        }
    }

    protected float m_24991_(float angle, float target, float maxChange) {
        return Mth.m_14148_(angle, target, maxChange);
    }

    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            this.f_24981_ = MoveControl.Operation.WAIT;
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                this.f_24974_.f_20902_ = 0.0F;
                return;
            }
            // Yaw snaps here; Minecraft turns it at most 90 degrees a tick.
            this.f_24974_.m_146922_((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F);
            this.f_24974_.m_7910_((float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
            // Minecraft compares dy with the mob's step height rather than 0.6, and also jumps
            // when the block it stands in has a collision top above its feet, doors and fences
            // aside.
            if (dy > 0.6D && dx * dx + dz * dz < Math.max(1.0F, this.f_24974_.m_20205_())) {
                this.f_24974_.m_21569_().m_24901_();
                this.f_24981_ = MoveControl.Operation.JUMPING;
            }
        } else if (this.f_24981_ == MoveControl.Operation.JUMPING) {
            this.f_24974_.m_7910_((float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
            if (this.f_24974_.m_20096_()) {
                this.f_24981_ = MoveControl.Operation.WAIT;
            }
        } else {
            this.f_24974_.f_20902_ = 0.0F;
        }
    }

    public enum Operation {
        WAIT, MOVE_TO, JUMPING
    }
}
