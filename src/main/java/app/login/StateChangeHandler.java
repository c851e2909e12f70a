/*
 * Wraps a screen composable as a two-argument function of Composer and flags. Variant 0 calls
 * BindPhoneScreen and any other variant calls loginScreen, each with the stored NavController and
 * back callback. It always returns Unit.INSTANCE.
 */
package app.login;

import app.ui3.BindPhoneScreenKt;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateChangeHandler implements Function2 {
    public final int variant;
    public final Function0 $onBack;
    public final NavController $owner;

    /**
     * The variant is taken from the fourth argument.
     */
    public StateChangeHandler(NavController navController, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.$owner = navController;
        this.$onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Flags are recomputed from the constant 1 instead of from obj2, so the incoming
                // change flags are not forwarded to the screen.
                int k = ComposeNodes.updateChangedFlags(1);
                BindPhoneScreenKt.BindPhoneScreen(this.$owner, this.$onBack, composer, k);
                break;
            default:
                int k2 = ComposeNodes.updateChangedFlags(1);
                LoginScreenKt.loginScreen(this.$owner, this.$onBack, composer, k2);
                break;
        }
        return Unit.INSTANCE;
    }
}
