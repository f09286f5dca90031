// Stand-in for GeckoLib 4's AnimatableManager: only what this mod calls.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager {
    /**
     * Only the controllers are kept by name, while GeckoLib's manager also stores extra data
     * through setData and getData.
     */
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    /**
     * Host side: asks every controller's predicate once; see GeckoLib.animationStep.
     */
    public Map<String, RawAnimation> step(boolean moving) {
        Map<String, RawAnimation> playing = new LinkedHashMap<>();
        this.controllers.forEach((name, controller) -> playing.put(name, controller.process(moving)));
        return playing;
    }

    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers;

        ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) {
                this.controllers.put(controller.getName(), controller);
            }
            return this;
        }
    }
}
