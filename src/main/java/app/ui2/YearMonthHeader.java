/*
 * Two-argument function with two kinds that share one RedPacketYearItem. Kind 0 passes the year
 * and the suffix 年缺月 to U4.v0_2.f and emits the result. Any other kind emits the text from
 * RedPacketDataKt.redPacketYearMissingMonthsHint with a fixed colour, ColorUtils.sp(14) and
 * ColorUtils.sp(22). Both branches go through Z.D5_2.b and both fall back to Z() without emitting.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.RedPacketDataKt;
import com.valnoto.monkeyai.data.remote.RedPacketYearItem;

import app.util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class YearMonthHeader implements Function2 {
    public final RedPacketYearItem item;
    public final int kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RedPacketYearItem redPacketYearItem = this.item;
        switch (this.kind) {
            case 0:
                d0.r_2 composer = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    d0.z0_2 marker = d0.v_2.a;
                    Z.D5_2.b(U4.v0_2.f(redPacketYearItem.getYear(), "年缺月"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            default:
                d0.r_2 composer2 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).F()) {
                    d0.z0_2 marker2 = d0.v_2.a;
                    String strRedPacketYearMissingMonthsHint = RedPacketDataKt.redPacketYearMissingMonthsHint(redPacketYearItem);
                    long jColorInt = ColorUtils.sp(14);
                    // The colour comes from w0.i0_2.d applied to a fixed literal. The two sp
                    // values sit in different argument positions, so swapping them changes which
                    // parameter each one sets.
                    Z.D5_2.b(strRedPacketYearMissingMonthsHint, null, w0.i0_2.d(4284900966L), jColorInt, null, null, 0L, null, null, ColorUtils.sp(22), 0, false, 0, 0, null, null, composer2, 3456, 6, 130034);
                } else {
                    ((androidx.compose.runtime.a_2) composer2).Z();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * A kind of 0 selects the plain year line; every other value, negatives included, selects the
     * hint branch.
     */
    public YearMonthHeader(int i, RedPacketYearItem redPacketYearItem) {
        this.kind = i;
        this.item = redPacketYearItem;
    }
}
