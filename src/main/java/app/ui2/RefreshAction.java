/*
 * Zero-argument action that calls ExecuteContinuation.refresh with the context, the D6.D_2 and the
 * five state holders captured at construction. Both switch branches make the identical call, so
 * the kind value does not change what runs. The D6.D_2 is stored in a field called viewModel
 * although the constructor names it coroutineScope.
 */
package app.ui2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int kind;
    public final Context context;
    public final D6.D_2 viewModel;
    public final d0.u0_2 firstState;
    public final d0.u0_2 secondState;
    public final d0.u0_2 thirdState;
    public final d0.s0_2 listState;
    public final d0.u0_2 refreshFlag;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExecuteContinuation.refresh(this.context, this.viewModel, this.firstState, this.secondState, this.thirdState, this.listState, this.refreshFlag);
                return Unit.INSTANCE;
            default:
                ExecuteContinuation.refresh(this.context, this.viewModel, this.firstState, this.secondState, this.thirdState, this.listState, this.refreshFlag);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments are stored as context, viewModel, firstState, secondState, thirdState, listState
     * and refreshFlag, and refresh receives them in that same order, so adding a parameter means
     * keeping both sequences aligned.
     */
    public RefreshAction(Context context, D6.D_2 coroutineScope, d0.u0_2 mutableState4, d0.u0_2 mutableState5, d0.u0_2 mutableState6, d0.s0_2 stateHolder, d0.u0_2 mutableState7, int i) {
        this.kind = i;
        this.context = context;
        this.viewModel = coroutineScope;
        this.firstState = mutableState4;
        this.secondState = mutableState5;
        this.thirdState = mutableState6;
        this.listState = stateHolder;
        this.refreshFlag = mutableState7;
    }
}
