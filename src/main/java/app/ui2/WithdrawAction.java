/*
 * Closes a withdraw flag and starts a background withdraw request when invoked, with the
 * constructor used deciding which request runs. Both paths first store FALSE in withdrawFlag and
 * then launch a coroutine with the context and navigation controller.
 */
package app.ui2;

import android.content.Context;

import com.google.gson.JsonObject;

import app.automation.UserActionCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawAction implements Function0 {
    public final d0.u0_2 withdrawFlag;
    public final int actionIndex;
    public final d0.u0_2 amountState;
    public final Context context;
    public final j3.I_2 navController;

    /**
     * This constructor, with context before amountState, sets actionIndex 0; the other, with
     * amountState second, sets 1, so swapping those two arguments picks the other request.
     */
    public WithdrawAction(d0.u0_2 withdrawFlag, Context context, d0.u0_2 amountState, j3.I_2 navController) {
        this.actionIndex = 0;
        this.withdrawFlag = withdrawFlag;
        this.context = context;
        this.amountState = amountState;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch(this.actionIndex) {
        case 0: {
            this.withdrawFlag.setValue(Boolean.FALSE);
            K6.d_2 defaultDispatcher = D6.V_2.a;
            // Starts the request in a new coroutine scope.
            U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new WithdrawCoroutine(this.context, this.amountState, this.navController, null), 3);
            return Unit.INSTANCE;
        }
        default: {
            this.withdrawFlag.setValue(Boolean.FALSE);
            JsonObject body = new JsonObject();
            // The amount is read as a String at click time, so a non-String value throws
            // ClassCastException before the request starts; withdrawType is fixed at 2.
            body.addProperty("withdrawAmount", (String)this.amountState.getValue());
            body.addProperty("withdrawType", Integer.valueOf(2));
            K6.d_2 defaultDispatcher = D6.V_2.a;
            U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new UserActionCoroutine(body, this.context, this.navController, null, 18), 3);
            return Unit.INSTANCE;
        }
        }
    }

    public WithdrawAction(d0.u0_2 withdrawFlag, d0.u0_2 amountState, Context context, j3.I_2 navController) {
        this.actionIndex = 1;
        this.withdrawFlag = withdrawFlag;
        this.amountState = amountState;
        this.context = context;
        this.navController = navController;
    }
}
