/*
 * Stores the arguments for one of two composable calls so they can be replayed later as a
 * two-argument function. Kind 0 sends a copy of a Pair array to KeypadRow, and kind 1 sends a
 * BillTolData to BillTotals. invoke takes its first argument as the composer and ignores the
 * second.
 */
package accounting;

import app.bill.ui2.BillOverviewKt;

import com.valnoto.monkeyai.data.remote.BillTolData;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillTotalContent implements Function2 {
    public final int $changed;
    public final Object data;
    public final boolean enabled;
    public final int $$default;
    /**
     * Only the constructors set this: 1 for the BillTolData form and 0 for the Pair-array form.
     * invoke sends every value other than 0 to BillTotals.
     */
    public final int kind;

    public BillTotalContent(BillTolData data, boolean enabled, int changed, int defaults) {
        this.kind = 1;
        this.data = data;
        this.enabled = enabled;
        this.$changed = changed;
        this.$$default = defaults;
    }

    public BillTotalContent(Pair[] data, int changed, boolean enabled, int ignored, int defaults) {
        this.kind = 0;
        this.data = data;
        this.$changed = changed;
        this.enabled = enabled;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Arrays.copyOf gives KeypadRow a new array on every call, so the stored array
                // keeps its order even if the callee changes its copy.
                Object[] pairsCopy = Arrays.copyOf((Object[]) this.data, ((Object[]) this.data).length);
                BookEntryScreenKt.KeypadRow((Pair[]) pairsCopy, this.$changed, this.enabled, (r_2) p1, B_2.k(1), this.$$default);
                break;
            default:
                BillTolData billTolData = (BillTolData) this.data;
                int totalsChanged = B_2.k(this.$changed | 1);
                BillOverviewKt.BillTotals(billTolData, this.enabled, (r_2) p1, totalsChanged, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
