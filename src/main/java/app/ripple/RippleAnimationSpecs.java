package app.ripple;

import app.animation.AnimationSpec;
import app.animation.SpringDefaults;

public abstract class RippleAnimationSpecs {

    public static final AnimationSpec defaultSpec;
    /**
     * The default configuration to use when animating ripple effects.
     */

    static {
        // One shared spec, built once at class load from SpringDefaults.easing.
        AnimationSpec spec = new AnimationSpec(15, 0, SpringDefaults.easing, 2, null);
        defaultSpec = spec;
    }

}
