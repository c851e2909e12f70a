/*
 * Composes an action button whose click handler is a cached RouteAction built from the callback
 * and dialog state. Mode 0 uses RouteAction code 20 with BillingRunnable.buttonContent, and any
 * other mode uses code 21 with BillingRunnable.altButtonContent; apart from these and the f0 key
 * the branches match.
 */
package app.share.ui;

import app.ui3.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import accounting.RouteAction;

public final class ShareMediaStatusContent implements Function2 {
    public final int mode;
    public final j3.I_2 callback;
    /**
     * Handed to each RouteAction this instance builds; it is not read directly here.
     */
    public final d0.u0_2 dialogState;

    public ShareMediaStatusContent(j3.I_2 callback, d0.u0_2 dialogState, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        d0.x0_2 emptyMarker = d0.q_2.a;
        d0.u0_2 dialog = this.dialogState;
        j3.I_2 callback = this.callback;
        if (mode == 0) {
            d0.r_2 composerArg = (d0.r_2) composer;
            // The body is skipped, with Z called instead, only when changed & 3 equals 2 and F
            // returns true; changed 3, or 2 with F false, runs the body.
            if ((((Number) changed).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composerArg).F()) {
                d0.z0_2 local = d0.v_2.a;
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerArg;
                composerImpl.f0(-512531550);
                boolean callbackChanged = composerImpl.h(callback);
                Object remembered = composerImpl.R();
                // A new RouteAction is made only when h reports a change in callback or R returns
                // the d0.q_2.a marker; dialog is not part of that test.
                if (callbackChanged || remembered == emptyMarker) {
                    remembered = new RouteAction(callback, dialog, 20);
                    composerImpl.q0(remembered);
                }
                Function0 action = (Function0) remembered;
                composerImpl.q(false);
                ActionButton.c(
                        action, null, false, null, null, null, BillingRunnable.buttonContent, composerImpl, 805306368, 510
                );
            } else {
                ((androidx.compose.runtime.a_2) composerArg).Z();
                return Unit.INSTANCE;
            }
        } else {
            d0.r_2 composerArg = (d0.r_2) composer;
            // Same test as mode 0; this branch differs only in the f0 key, the RouteAction code
            // and the button content.
            if ((((Number) changed).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composerArg).F()) {
                d0.z0_2 local = d0.v_2.a;
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerArg;
                composerImpl.f0(-512512674);
                boolean callbackChanged = composerImpl.h(callback);
                Object remembered = composerImpl.R();
                if (callbackChanged || remembered == emptyMarker) {
                    remembered = new RouteAction(callback, dialog, 21);
                    composerImpl.q0(remembered);
                }
                Function0 action = (Function0) remembered;
                composerImpl.q(false);
                ActionButton.c(
                        action, null, false, null, null, null, BillingRunnable.altButtonContent, composerImpl, 805306368, 510
                );
            } else {
                ((androidx.compose.runtime.a_2) composerArg).Z();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
