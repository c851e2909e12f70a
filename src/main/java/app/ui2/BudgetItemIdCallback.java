/*
 * A zero-argument callback that reports the stored item's id to the stored one-argument function
 * and returns Unit.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.BudgetItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BudgetItemIdCallback implements Function0 {
    public final int kind;
    public final Function1 onId;
    public final BudgetItemData item;

    public BudgetItemIdCallback(Function1 function1, BudgetItemData budgetItemData, int i) {
        // kind only selects a switch branch in invoke.
        this.kind = i;
        this.onId = function1;
        this.item = budgetItemData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so any kind, including 0, gives onId the value of
        // item.getId().
        switch (this.kind) {
            case 0:
                this.onId.invoke(this.item.getId());
                return Unit.INSTANCE;
            default:
                this.onId.invoke(this.item.getId());
                return Unit.INSTANCE;
        }
    }
}
