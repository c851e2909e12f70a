/*
 * Zero-argument callback that, when invoked, passes its captured values to
 * BookEditKt.validateAndSubmit and returns Unit. Those values are two layout states, an Android
 * context, three mutable states, a message string and a navigation controller. The references are
 * fixed at construction. The MutableState2 objects they point to can still change before the
 * callback runs, so validateAndSubmit sees their values at call time.
 */
package app.ui2;

import android.content.Context;

import app.compose.layout.LayoutState;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;
import app.ui3.BookEditKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {
    /**
     * Selects a branch in invoke, but case 0 and every other value make the identical call, so the
     * value of kind does not change the result.
     */
    public final int kind;
    public final LayoutState leadingIcon;
    public final LayoutState trailingIcon;
    public final Context context;
    public final MutableState2 visibleState;
    public final String message;
    public final MutableState2 selectedState;
    public final MutableState2 dismissState;
    public final NavController config;

    public ConfirmAction(LayoutState leadingIcon, LayoutState trailingIcon, Context context, MutableState2 visibleState, String str, MutableState2 selectedState, MutableState2 dismissState, NavController navController, int kind) {
        this.kind = kind;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.context = context;
        this.visibleState = visibleState;
        this.message = str;
        this.selectedState = selectedState;
        this.dismissState = dismissState;
        this.config = navController;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                BookEditKt.validateAndSubmit(this.leadingIcon, this.trailingIcon, this.context, this.visibleState, this.message, this.selectedState, this.dismissState, this.config);
                return Unit.INSTANCE;
            default:
                BookEditKt.validateAndSubmit(this.leadingIcon, this.trailingIcon, this.context, this.visibleState, this.message, this.selectedState, this.dismissState, this.config);
                return Unit.INSTANCE;
        }
    }
}
