/*
 * Stores the arguments of one CouponSignInUiKt.CouponSurface call and replays them each time it is
 * invoked with a Composer, returning Unit.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final boolean enabled;
    public final int changed;
    public final boolean visible;
    public final boolean filled;
    public final boolean outlined;
    public final Function0 onClick;
    public final Function0 onLongClick;

    /**
     * The final int parameter is accepted but not stored. The changed field is kept and forwarded
     * as CouponSurface's second argument.
     */
    public ActionButtonContent(boolean enabled, int changed, boolean visible, boolean filled, boolean outlined, Function0 onClick, Function0 onLongClick, int i) {
        this.enabled = enabled;
        this.changed = changed;
        this.visible = visible;
        this.filled = filled;
        this.outlined = outlined;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming changed argument is only cast to Integer, so a null or non-Integer value
        // throws. The flag word passed on is always updateChangedFlags(1).
        int x = ComposeNodes.updateChangedFlags(1);
        CouponSignInUiKt.CouponSurface(this.enabled, this.changed, this.visible, this.filled, this.outlined, this.onClick, this.onLongClick, composer, x);
        return Unit.INSTANCE;
    }
}
