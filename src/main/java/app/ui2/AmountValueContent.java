/*
 * Adapts BudgetScreenKt.BudgetProgressBar to a two-argument Kotlin function: invoke casts the
 * first argument to d0.r_2 and passes the stored amount, enabled flag and adjusted flags along
 * with it.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountValueContent implements Function2 {
    public final double amount;
    public final boolean enabled;
    public final int flags;

    public AmountValueContent(double d, int i, boolean z) {
        this.amount = d;
        this.enabled = z;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        ((Integer) obj2).intValue();
        // flags | 1 always sets bit 0 before the value goes to B_2.k, so flags 6 is passed as 7.
        BudgetScreenKt.BudgetProgressBar(this.amount, this.enabled, composer, app.compose.runtime.B_2.k(this.flags | 1));
        return Unit.INSTANCE;
    }
}
