/*
 * Zero-argument action that launches a UserLabelTask through U4.S_2.c on a scope from
 * D6.E_2.a(K6.c_2.b). It passes the text, the navigation controller and both state holders. Kinds
 * 0 and 1 launch only when nameState holds a non-empty string and labelState a non-null
 * AssetsLabelData. Every other kind, including the 2 set by the four-argument constructor,
 * launches without that check and uses a different UserLabelTask argument order.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.AssetsLabelData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawSubmitAction implements Function0 {
    public final int kind;
    public final d0.u0_2 nameState;
    public final d0.u0_2 labelState;
    public final String text;
    public final j3.I_2 handler;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = this.text;
                j3.I_2 navController2 = this.handler;
                d0.u0_2 mutableState3 = this.nameState;
                d0.u0_2 state = this.labelState;
                // Example: with an empty name or a null label this returns without launching, so
                // tapping again with incomplete input does nothing. Each call that passes the
                // check starts a new task.
                if (((String) mutableState3.getValue()).length() > 0 && ((AssetsLabelData) state.getValue()) != null) {
                    K6.d_2 unused = D6.V_2.a;
                    U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new UserLabelTask(str, mutableState3, state, navController2, null), 3);
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = this.text;
                j3.I_2 navController3 = this.handler;
                d0.u0_2 mutableState4 = this.nameState;
                d0.u0_2 state2 = this.labelState;
                if (((String) mutableState4.getValue()).length() > 0 && ((AssetsLabelData) state2.getValue()) != null) {
                    K6.d_2 unused2 = D6.V_2.a;
                    U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new UserLabelTask(str2, mutableState4, state2, navController3, null), 3);
                }
                return Unit.INSTANCE;
            default:
                String str3 = this.text;
                j3.I_2 navController4 = this.handler;
                d0.u0_2 mutableState5 = this.nameState;
                d0.u0_2 state3 = this.labelState;
                K6.d_2 unused3 = D6.V_2.a;
                // This branch passes text, controller, name and label, while kinds 0 and 1 pass
                // the two states before the controller. Each order must match the UserLabelTask
                // constructor it reaches.
                U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new UserLabelTask(str3, navController4, mutableState5, state3, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any int is accepted here; values other than 0 and 1 fall to the default branch and launch
     * without the input check.
     */
    public WithdrawSubmitAction(d0.u0_2 nameState, d0.u0_2 labelState, String str, j3.I_2 navController, int i) {
        this.kind = i;
        this.nameState = nameState;
        this.labelState = labelState;
        this.text = str;
        this.handler = navController;
    }

    /**
     * This form always sets kind 2, so actions built with it never check the name or label before
     * launching.
     */
    public WithdrawSubmitAction(String str, j3.I_2 navController, d0.u0_2 nameState, d0.u0_2 labelState) {
        this.kind = 2;
        this.text = str;
        this.handler = navController;
        this.nameState = nameState;
        this.labelState = labelState;
    }
}
