// Stand-in for Minecraft 1.20.1's FlyingMoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies straight at the wanted position without gravity; with nothing wanted it hovers or falls. */
public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            this.f_24981_ = MoveControl.Operation.WAIT;
            this.f_24974_.m_20242_(true);
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                this.f_24974_.f_20901_ = 0.0F;
                this.f_24974_.f_20902_ = 0.0F;
                return;
            }
            // Yaw snaps here; Minecraft turns it at most 90 degrees a tick and limits pitch change
            // to maxTurn, which this stub ignores.
            this.f_24974_.m_146922_((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F);
            // Minecraft uses movement speed on the ground and flying speed aloft.
            double attribute = this.f_24974_.m_21051_(Attributes.f_22280_) != null ? this.f_24974_.m_21133_(Attributes.f_22280_)
                    : this.f_24974_.m_21133_(Attributes.f_22279_);
            float speed = (float) (this.f_24978_ * attribute);
            this.f_24974_.m_7910_(speed);
            this.f_24974_.f_20901_ = dy > 0.0D ? speed : -speed;
        } else {
            if (!this.hoversInPlace) {
                this.f_24974_.m_20242_(false);
            }
            this.f_24974_.f_20901_ = 0.0F;
            this.f_24974_.f_20902_ = 0.0F;
        }
    }
}
