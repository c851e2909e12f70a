/*
 * Zero-argument callback that, when invoked, hands the member-access gate an action that changes
 * the shared MutableState2, so the change only runs behind the gate's check. The caseIndex given
 * at construction picks which action type and code is built, and invoke returns Unit in every
 * case.
 */
package app.ui.bill;

import app.asset.StateAction;
import app.coupon.MemberAccessGate;
import app.ui2.StateValueSetter;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Function0 {
    public final int caseIndex;
    public final MemberAccessGate gate;
    public final MutableState2 state;

    public CallbackRunnable(MemberAccessGate gate, MutableState2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.gate = gate;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Case 0 wraps the state in a StateSetter with code 11, which in StateSetter sets it to
        // true. Cases 1 and 2 use StateAction 12 and StateValueSetter 15, and any other index
        // falls to StateValueSetter 16.
        switch (this.caseIndex) {
            case 0: {
                this.gate.requireMemberAccess(new StateSetter(this.state, 11));
                return Unit.INSTANCE;
            }
            case 1: {
                this.gate.requireMemberAccess(new StateAction(this.state, 12));
                return Unit.INSTANCE;
            }
            case 2: {
                this.gate.requireMemberAccess(new StateValueSetter(this.state, 15));
                return Unit.INSTANCE;
            }
            default: {
                this.gate.requireMemberAccess(new StateValueSetter(this.state, 16));
                return Unit.INSTANCE;
            }
        }
    }
}
