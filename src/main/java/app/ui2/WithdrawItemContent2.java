/*
 * Calls one of five money-record row composables with the same captured item, first/last flags,
 * position, amount and credit, chosen by $switching_field. The value 0 draws a channel withdraw
 * row, 1 a channel commission row, 2 an income record, 3 a withdraw record and any other value a
 * task withdraw row. $item is stored as Object and cast to the type the chosen row expects.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.ChannelCommissionItem;
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem;
import com.valnoto.monkeyai.data.remote.HairIncomeData;
import com.valnoto.monkeyai.data.remote.HairWithdrawData;
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ChannelComposables;
import app.ui3.TaskComposables;
import kotlin.jvm.functions.Function2;

public final class WithdrawItemContent2 implements Function2 {
    public final int $switching_field;
    public final long $amount;
    public final long $credit;
    public final boolean $isFirst;
    public final boolean $isLast;
    public final Object $item;
    public final int $position;
    public final int $$changed;
    public final int $$changed1;

    /**
     * The argument order differs from the field order: the last int picks the row, and the two
     * ints before it become $$changed and $$changed1.
     */
    public WithdrawItemContent2(Object o, boolean z, boolean z1, int i1, long l, long l1, int i2, int i3, int i4) {
        this.$switching_field = i4;
        this.$item = o;
        this.$isFirst = z;
        this.$isLast = z1;
        this.$position = i1;
        this.$amount = l;
        this.$credit = l1;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($switching_field) {
            case 0:
                ((Number) obj2).intValue();
                // The cast throws ClassCastException when the captured item does not match the
                // kind, for example a HairIncomeData with kind 0. Only $$changed gets its low bit
                // set; $$changed1 is passed unchanged as the final argument.
                ChannelComposables.drawWithdrawRow((ChannelWithdrawItem) $item, $isFirst, $isLast, $position, $amount, $credit, (Composer) obj, ComposeNodes.changedFlags($$changed | 1), $$changed1);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                ChannelComposables.drawCommissionRow((ChannelCommissionItem) $item, $isFirst, $isLast, $position, $amount, $credit, (Composer) obj, ComposeNodes.changedFlags($$changed | 1), $$changed1);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                // The flags argument is cast to Number in every branch before the row is drawn, so
                // a non-Number throws before any row composable runs.
                WithdrawComposables.IncomeRecord((HairIncomeData) $item, $isFirst, $isLast, $position, $amount, $credit, (Composer) obj, ComposeNodes.changedFlags($$changed | 1), $$changed1);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                WithdrawComposables.WithdrawRecord((HairWithdrawData) $item, $isFirst, $isLast, $position, $amount, $credit, (Composer) obj, ComposeNodes.changedFlags($$changed | 1), $$changed1);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                TaskComposables.WithdrawItemRow((TaskWithdrawItem) $item, $isFirst, $isLast, $position, $amount, $credit, (Composer) obj, ComposeNodes.changedFlags($$changed | 1), $$changed1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
