// Stand-in for GeckoLib 4's GeckoLib: only what this mod calls, plus the host's animation step.
package software.bernie.geckolib;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class GeckoLib {
    private GeckoLib() {
    }

    /**
     * Nothing to set up: the stand-in loads no geometry, animation or texture files.
     */
    public static void initialize() {
    }

    /**
     * Host side: one animation step of an entity. Each controller it registered asks its predicate
     * with the entity's state; the result maps each controller's name to the animation now playing,
     * or null when the predicate answered STOP. The entity moves while its horizontal motion is not
     * about zero.
     */
    public static Map<String, RawAnimation> animationStep(GeoEntity animatable) {
        Vec3 motion = ((Entity) animatable).m_20184_();
        boolean moving = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 1.0E-6;
        return animatable.getAnimatableInstanceCache().getManager().step(moving);
    }
}
