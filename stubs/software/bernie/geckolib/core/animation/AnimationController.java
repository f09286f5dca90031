// Stand-in for GeckoLib 4's AnimationController: only what this mod calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Keeps the animation its predicate last set. Nothing is blended, so the transition time is unused.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    /**
     * Host side: one step of this controller. A predicate answering STOP stops the animation.
     */
    RawAnimation process(boolean moving) {
        if (this.stateHandler.handle(new AnimationState<>(this.animatable, moving, this)) == PlayState.STOP) {
            this.currentAnimation = null;
        }
        return this.currentAnimation;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
