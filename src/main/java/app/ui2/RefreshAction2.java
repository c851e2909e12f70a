/*
 * Packages a call to WithdrawPage.validateWithdraw as a no-argument action. It holds the context,
 * the enabled flag and four state holders until invoked.
 */
package app.ui2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction2 implements Function0 {
    public final Context context;
    public final boolean enabled;
    public final d0.u0_2 walletState;
    public final d0.u0_2 rechargeState;
    public final d0.u0_2 withdrawState;
    public final int mode;
    public final d0.u0_2 refreshState;

    public RefreshAction2(Context context, boolean z, d0.u0_2 mutableState2, d0.u0_2 mutableState22, d0.u0_2 mutableState23, d0.u0_2 mutableState24, int i) {
        this.mode = i;
        this.context = context;
        this.enabled = z;
        this.walletState = mutableState2;
        this.rechargeState = mutableState22;
        this.withdrawState = mutableState23;
        this.refreshState = mutableState24;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same arguments in the same order, so mode does not change the
        // result. The context and flag come first, then walletState, rechargeState, withdrawState
        // and refreshState.
        switch (this.mode) {
            case 0:
                d0.u0_2 state = this.walletState;
                d0.u0_2 state2 = this.withdrawState;
                d0.u0_2 state3 = this.refreshState;
                WithdrawPage.validateWithdraw(this.context, this.enabled, state, this.rechargeState, state2, state3);
                return Unit.INSTANCE;
            default:
                d0.u0_2 state4 = this.walletState;
                d0.u0_2 state5 = this.withdrawState;
                d0.u0_2 state6 = this.refreshState;
                WithdrawPage.validateWithdraw(this.context, this.enabled, state4, this.rechargeState, state5, state6);
                return Unit.INSTANCE;
        }
    }
}
