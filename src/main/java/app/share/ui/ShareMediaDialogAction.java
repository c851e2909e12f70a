/*
 * Runs one of two loaders with the same scope, context and three states: modes 0 and 1 call
 * AppNavHost.launchSetup, while mode 2 or any other value, such as 3 or -1, calls
 * MyTasksScreen.launchLoadMyTasks.
 */
package app.share.ui;

import app.ui3.AppNavHost;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareMediaDialogAction implements Function0 {
    public final D6.D_2 scope;
    public final Context context;
    /**
     * The three states are handed on in the order pending, result, flag to whichever loader runs;
     * this class neither reads nor writes them.
     */
    public final d0.u0_2 pendingState;
    public final d0.u0_2 resultState;
    public final d0.u0_2 flagState;
    public final int mode;

    public ShareMediaDialogAction(D6.D_2 scope,
                                  Context context,
                                  d0.u0_2 pendingState,
                                  d0.u0_2 resultState,
                                  d0.u0_2 flagState,
                                  int mode
    ) {
        this.scope = scope;
        this.context = context;
        this.pendingState = pendingState;
        this.resultState = resultState;
        this.flagState = flagState;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        d0.u0_2 flag;
        d0.u0_2 result;
        // Only mode picks the target; the paired branches are identical, so 0 and 1 act alike, as
        // do 2 and every other value.
        if (mode == 0) {
            result = this.resultState;
            flag = this.flagState;
            AppNavHost.launchSetup(this.scope, this.context, this.pendingState, result, flag);
        } else if (mode == 1) {
            result = this.resultState;
            flag = this.flagState;
            AppNavHost.launchSetup(this.scope, this.context, this.pendingState, result, flag);
        } else if (mode == 2) {
            result = this.resultState;
            flag = this.flagState;
            MyTasksScreen.launchLoadMyTasks(this.scope, this.context, this.pendingState, result, flag);
        } else {
            result = this.resultState;
            flag = this.flagState;
            MyTasksScreen.launchLoadMyTasks(this.scope, this.context, this.pendingState, result, flag);
        }
        return Unit.INSTANCE;
    }
}
