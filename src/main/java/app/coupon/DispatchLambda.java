/*
 * Composable callback that renders one of two sign-in contents, chosen by the mode given to the
 * constructor, passing its enabled flag, selected flag and action through unchanged.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 action;

    /**
     * Four of the five arguments are stored; the final mode fixes the branch that every later
     * invoke takes.
     */
    public DispatchLambda(boolean enabled, boolean selected, Function0 action, int ignored, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.selected = selected;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The mode picks which composable this lambda renders.
        switch (mode) {
            // Only mode 0 shows the blind-box content; any other value, such as 1 or -1, falls to
            // the daily sign-in branch.
            case 0: {
                int key = ComposeNodes.getKey(1);
                CouponSignInUiKt.SignInBlindBoxContent(enabled, this.selected, action, composer, key);
                return Unit.INSTANCE;
            }
            default: {
                int key = ComposeNodes.getKey(1);
                CheckInComposables.DailySignInContent(enabled, this.selected, action, composer, key);
                return Unit.INSTANCE;
            }
        }
    }
}
