/*
 * When invoked, launches a new UserActionCoroutine over the two captured states and the
 * NavController, on a CoroutineScope built around DefaultIoScheduler.INSTANCE. The launch goes
 * through BuildersKt.c with null and 3 as its other arguments. Both branches of the switch on mode
 * do the same work, so any mode value gives the same launch.
 */
package app.ui2;

import app.compose.runtime.MutableState;
import app.coroutines.CoroutineScopeKt;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.DefaultIoScheduler;
import app.coroutines.scheduling.DefaultScheduler;
import app.automation.UserActionCoroutine;
import app.navigation.NavController;
import app.ui3.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartCoroutineAction implements Function0 {

    public final int mode;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final NavController callback;

    public StartCoroutineAction(MutableState stateOne, MutableState stateTwo, NavController callback, int mode) {
        this.mode = mode;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DefaultScheduler scheduler = Dispatchers.Default;
                // A fresh scope is created on each call and not stored, so each invocation
                // launches a coroutine independently of earlier ones.
                BuildersKt.c(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE), null, new UserActionCoroutine(this.stateOne, this.stateTwo, this.callback, null, 14), 3);
                return Unit.INSTANCE;
            default:
                DefaultScheduler scheduler2 = Dispatchers.Default;
                BuildersKt.c(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE), null, new UserActionCoroutine(this.stateOne, this.stateTwo, this.callback, null, 14), 3);
                return Unit.INSTANCE;
        }
    }

}
