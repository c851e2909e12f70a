/*
 * Click handler that reads the price and note text states and passes them, with the bill id,
 * context, activity and five other states, to a BillSaveTask started through S_2.c. It then clears
 * the price and note fields.
 */
package app.eltario.ocr;

import D6.E_2;
import D6.V_2;

import U4.S_2;

import android.content.Context;

import com.valnoto.monkeyai.KeepBillDialogActivity;

import app.compose.runtime.s0_2;
import app.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeepBillClickHandler implements Function0 {

    public final int billId;

    public final Context context;

    public final KeepBillDialogActivity activity;

    public final u0_2 amountState;

    public final s0_2 dateState;

    public final u0_2 categoryState;

    public final u0_2 accountState;

    public final u0_2 memberState;

    /**
     * Only priceState and noteState are read and reset on each click; the remaining states and
     * objects are just forwarded to BillSaveTask.
     */
    public KeepBillClickHandler(u0_2 priceState, u0_2 noteState, int i, Context context, KeepBillDialogActivity keepBillDialogActivity, u0_2 amountState, s0_2 dateState, u0_2 categoryState, u0_2 accountState, u0_2 memberState) {
        this.priceState = priceState;
        this.noteState = noteState;
        this.billId = i;
        this.context = context;
        this.activity = keepBillDialogActivity;
        this.amountState = amountState;
        this.dateState = dateState;
        this.categoryState = categoryState;
        this.accountState = accountState;
        this.memberState = memberState;
    }

    public final u0_2 priceState;
    public final u0_2 noteState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        u0_2 priceState = this.priceState;
        // Float.parseFloat runs before anything is launched or cleared. An empty or non-numeric
        // price, for example after a previous click reset it to "", therefore throws
        // NumberFormatException and leaves both fields untouched.
        float parseFloat = Float.parseFloat((String) priceState.getValue());
        u0_2 noteState = this.noteState;
        String str = (String) noteState.getValue();
        K6.d_2 dispatcher = V_2.a;
        // Save the bill in a background coroutine
        S_2.c(E_2.a(K6.c_2.b), null, new BillSaveTask(parseFloat, str, this.billId, this.context, this.activity, this.amountState, this.dateState, this.categoryState, this.accountState, this.memberState, null), 3);
        // The float and note string were already captured in locals and passed to the task, so
        // clearing the fields here cannot change what the task receives.
        priceState.setValue("");
        noteState.setValue("");
        return Unit.INSTANCE;
    }
}
