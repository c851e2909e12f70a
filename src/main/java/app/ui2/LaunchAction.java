/*
 * Zero-argument callback that runs WalletScreens.validateWithdraw with the captured context and
 * four mutable states, then returns Unit. The states are passed in constructor order, A to D, so
 * swapping constructor arguments changes which state validateWithdraw receives in each position.
 */
package app.ui2;

import android.content.Context;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final Context context;
    public final MutableState2 stateA;
    public final MutableState2 stateB;
    public final MutableState2 stateC;
    public final MutableState2 stateD;

    public LaunchAction(Context context, MutableState2 stateA, MutableState2 stateB, MutableState2 stateC, MutableState2 stateD, int kind) {
        this.kind = kind;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public Object invoke() {
        // Case 0 and the default make the identical call, so kind does not affect the outcome.
        switch (this.kind) {
            case 0:
                WalletScreens.validateWithdraw(this.context, this.stateA, this.stateB, this.stateC, this.stateD);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                WalletScreens.validateWithdraw(this.context, this.stateA, this.stateB, this.stateC, this.stateD);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
