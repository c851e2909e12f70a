/*
 * Deferred action that, when invoked, hands its captured Context, five MutableState objects and
 * NavController to RealNameScreens.submitIdentity, then returns Unit.
 */
package app.ui2;

import android.content.Context;

import app.compose.runtime.MutableState;
import app.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction2 implements Function0 {

    public final int mode;
    public final Context context;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    public final MutableState stateFour;
    public final MutableState stateFive;
    public final NavController callback;

    /**
     * The states are forwarded to submitIdentity positionally, from stateOne to stateFive. All
     * five share the MutableState type, so swapping two at the call site would still compile but
     * pass the wrong state.
     */
    public LaunchAction2(Context context, MutableState stateOne, MutableState stateTwo, MutableState stateThree, MutableState stateFour, MutableState stateFive, NavController callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        RealNameScreens.submitIdentity(this.context, this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, this.callback);
        return Unit.INSTANCE;
    }
}
