/*
 * Callback that forwards its captured context, three mutable states and a NavController to
 * RegistrationScreenKt.submitRegistration. The index chosen at construction selects a switch
 * branch, but both branches make the identical call, so every index value behaves the same.
 */
package app.ui2;

import android.content.Context;

import app.compose.runtime.MutableState2;
import app.navigation.NavController;
import app.ui3.RegistrationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredScreenAction implements Function0 {
    public final int index;
    public final Context context;
    public final MutableState2 optionsState;
    public final MutableState2 navController;
    public final MutableState2 coroutineScope;
    public final NavController updateOptionsState;

    /**
     * Arguments are stored under different names. startDirection goes into optionsState,
     * alphaState into navController, and the NavController into updateOptionsState. invoke passes
     * them on in that stored order, so changing one assignment changes what submitRegistration
     * receives.
     */
    public DeferredScreenAction(Context context, MutableState2 startDirection, MutableState2 alphaState, MutableState2 coroutineScope, NavController updateOptionsState, int i) {
        this.index = i;
        this.context = context;
        this.optionsState = startDirection;
        this.navController = alphaState;
        this.coroutineScope = coroutineScope;
        this.updateOptionsState = updateOptionsState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    MutableState2 coroutineScope = this.coroutineScope;
                    NavController updateOptionsState = this.updateOptionsState;
                    RegistrationScreenKt.submitRegistration(this.context, this.optionsState, this.navController, coroutineScope, updateOptionsState);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState2 coroutineScope = this.coroutineScope;
                    NavController updateOptionsState = this.updateOptionsState;
                    RegistrationScreenKt.submitRegistration(this.context, this.optionsState, this.navController, coroutineScope, updateOptionsState);
                    return Unit.INSTANCE;
                }
        }
    }
}
