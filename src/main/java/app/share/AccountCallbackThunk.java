/*
 * Wraps one stored account and a one-argument callback as a no-argument action: invoke passes the
 * account to the callback and returns Unit, making the same call for every kind value.
 */
package app.share;

import com.valnoto.monkeyai.data.remote.ReimburseAccountItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccountCallbackThunk implements Function0 {
    /**
     * ReimburseLaunchThunk builds this with kind 0 for its hideSheetThen path and kind 1 for its
     * completion-action path, and invoke behaves the same for both.
     */
    public final int kind;
    public final Function1 callback;
    public final ReimburseAccountItem account;

    public AccountCallbackThunk(Function1 callback, ReimburseAccountItem account, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                ReimburseAccountItem account = this.account;
                callback.invoke(account);
                return Unit.INSTANCE;
            }
        }
        Function1 callback = this.callback;
        ReimburseAccountItem account = this.account;
        callback.invoke(account);
        return Unit.INSTANCE;
    }
}
