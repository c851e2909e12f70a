/*
 * Composable callback that renders one bill list data object in one of three layouts chosen by
 * kind: 0 gives a transaction list item, 1 a book bill summary, and anything else a home month
 * summary. Each branch ORs 1 into the stored flags before passing them through updateChangedFlags.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import app.ui.bill.BookScreenKt;
import app.ui.bill.HomeScreenKt;

import com.valnoto.monkeyai.data.remote.BillListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillListLambda2 implements Function2 {
    public final int kind;
    public final BillListData data;
    /**
     * Caller's change flags, kept as given; the bit is set only on the local copy built at invoke
     * time.
     */
    public final int flags;

    public BillListLambda2(BillListData data, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int o = this.kind;
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        switch (o) {
            case 0:
                int i = ComposeNodes.updateChangedFlags(this.flags | 1);
                TransactionListScreen.billListItem(this.data, composer, i);
                return Unit.INSTANCE;
            case 1:
                int i2 = ComposeNodes.updateChangedFlags(this.flags | 1);
                BookScreenKt.BillSummary(this.data, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = ComposeNodes.updateChangedFlags(this.flags | 1);
                HomeScreenKt.MonthSummary(this.data, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
