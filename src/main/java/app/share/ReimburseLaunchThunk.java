/*
 * A Function0 that ties delivery of an account to its callback to a follow-up step chosen by kind.
 * Kind 0 wraps the pair in an AccountCallbackThunk and passes it, with context and scope, to
 * ReimburseComponents.hideSheetThen. Any other kind passes a StateCoroutine over scope to
 * U4.S_2.c. It then calls y on the result with an ErrorCompletionAction that holds the callback
 * thunk.
 */
package app.share;

import app.compose.layout.ButtonShape;

import com.valnoto.monkeyai.data.remote.ReimburseAccountItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReimburseLaunchThunk implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ReimburseAccountItem account;
    public final D6.D_2 context;
    public final ButtonShape scope;

    public ReimburseLaunchThunk(Function1 callback, ReimburseAccountItem account, D6.D_2 context, ButtonShape scope, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.account = account;
        this.context = context;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                ReimburseAccountItem account = this.account;
                // The callback is not called here; whether and when it runs is left to
                // hideSheetThen.
                AccountCallbackThunk accountCallbackThunk = new AccountCallbackThunk(callback, account, 0);
                D6.D_2 coroutineScope = this.context;
                ReimburseComponents.hideSheetThen(coroutineScope, this.scope, accountCallbackThunk);
                return Unit.INSTANCE;
            }
        }
        Function1 callback = this.callback;
        ReimburseAccountItem account = this.account;
        // This kind 1 thunk is the one the ErrorCompletionAction receives, and
        // AccountCallbackThunk makes the same call for either kind.
        AccountCallbackThunk accountCallbackThunk = new AccountCallbackThunk(callback, account, 1);
        ButtonShape buttonShape = this.scope;
        StateCoroutine stateCoroutine = new StateCoroutine(buttonShape, null, 4);
        // run the callback once the launched work completes
        U4.S_2.c(this.context, null, stateCoroutine, 3).y(new ErrorCompletionAction(buttonShape, accountCallbackThunk, 1));
        return Unit.INSTANCE;
    }
}
