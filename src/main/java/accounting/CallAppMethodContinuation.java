/*
 * Packages a fixed set of captured values into a no-argument callback: a NavController, a Context,
 * a StateHolder, eight MutableState values and two capture launchers. Invoking it hands every
 * captured value except actionId to AccountingScreenKt.submit, in the same order the constructor
 * takes them.
 */
package accounting;

import android.content.Context;

import app.capture.CaptureLaunchers;

import app.compose.runtime.MutableState;
import app.compose.runtime.StateHolder;

import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallAppMethodContinuation implements Function0 {
    /**
     * Only read by the switch in invoke. Each of its branches, including default, makes the same
     * submit call, so any int value gives the same result.
     */
    public final int actionId;
    public final NavController navController;
    public final MutableState firstState;
    public final Context context;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final StateHolder stateHolder;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final CaptureLaunchers.Launcher firstLauncher;
    public final CaptureLaunchers.Launcher secondLauncher;

    /**
     * actionId comes last in the parameter list although it is the first field assigned. Callers
     * must pass the launchers before it, firstLauncher then secondLauncher.
     */
    public CallAppMethodContinuation(NavController navController, MutableState firstState, Context context, MutableState secondState, MutableState thirdState, MutableState fourthState, StateHolder stateHolder, MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState, CaptureLaunchers.Launcher firstLauncher, CaptureLaunchers.Launcher secondLauncher, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.stateHolder = stateHolder;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.firstLauncher = firstLauncher;
        this.secondLauncher = secondLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int actionId = this.actionId;
        CaptureLaunchers.Launcher firstLauncher = this.firstLauncher;
        CaptureLaunchers.Launcher secondLauncher = this.secondLauncher;
        // Whatever the id, submit gets the thirteen captured values, with the two launchers copied
        // to locals first. The callback then returns Unit.INSTANCE to satisfy the Object return of
        // Function0.
        switch (actionId) {
            case 0:
                AccountingScreenKt.submit(navController, firstState, context, secondState, thirdState, fourthState, stateHolder, fifthState, sixthState, seventhState, eighthState, firstLauncher, secondLauncher);
                return Unit.INSTANCE;
            case 1:
                AccountingScreenKt.submit(navController, firstState, context, secondState, thirdState, fourthState, stateHolder, fifthState, sixthState, seventhState, eighthState, firstLauncher, secondLauncher);
                return Unit.INSTANCE;
            default:
                AccountingScreenKt.submit(navController, firstState, context, secondState, thirdState, fourthState, stateHolder, fifthState, sixthState, seventhState, eighthState, firstLauncher, secondLauncher);
                return Unit.INSTANCE;
        }
    }
}
