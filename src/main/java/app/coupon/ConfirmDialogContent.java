/*
 * Replays one RedeemCodeDialogs.RedeemCodeDialog call, with a stored title, three dismissal flags
 * and three callbacks, whenever it is invoked with a Composer.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {
    public final String title;
    public final boolean cancelable;
    public final boolean dismissOnClickOutside;
    public final boolean dismissOnBackPress;
    /**
     * onDismiss is a one-argument callback, while onConfirm and onCancel take no arguments.
     */
    public final Function1 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * The trailing int is accepted but not stored.
     */
    public ConfirmDialogContent(String title, boolean cancelable, boolean dismissOnClickOutside, boolean dismissOnBackPress, Function1 onDismiss, Function0 onConfirm, Function0 onCancel, int i) {
        this.title = title;
        this.cancelable = cancelable;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.dismissOnBackPress = dismissOnBackPress;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The changed argument is only cast-checked as an Integer. The forwarded flags are always
        // updateChangedFlags(1), whatever the caller passed.
        int x = ComposeNodes.updateChangedFlags(1);
        RedeemCodeDialogs.RedeemCodeDialog(this.title, this.cancelable, this.dismissOnClickOutside, this.dismissOnBackPress, this.onDismiss, this.onConfirm, this.onCancel, composer, x);
        return Unit.INSTANCE;
    }
}
