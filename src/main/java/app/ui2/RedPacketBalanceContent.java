/*
 * Calls RedPacketComposablesKt.WithdrawSection with the balance data, red-dot flag, total amount
 * and click callback captured at construction. The incoming flags are cast to Number and ignored,
 * so a non-Number argument throws ClassCastException.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.RedPacketBalanceData;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RedPacketBalanceContent implements Function2 {
    public final Function0 $onClick;
    public final int $$changed;
    public final boolean $showRedDot;
    public final RedPacketBalanceData $data;
    public final long $totalAmount;

    public RedPacketBalanceContent(RedPacketBalanceData data, boolean showRedDot, long totalAmount, Function0 onClick, int changed) {
        this.$data = data;
        this.$showRedDot = showRedDot;
        this.$totalAmount = totalAmount;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit of the captured flags is forced on before changedFlags; for example, 6
        // becomes 7 and 7 stays 7.
        int i = this.$$changed | 1;
        RedPacketComposablesKt.WithdrawSection(this.$data, this.$showRedDot, this.$totalAmount, this.$onClick, composer, ComposeNodes.changedFlags(i));
        return Unit.INSTANCE;
    }
}
