/*
 * Draws one row of a lazy list of years. It takes the RedPacketYearItem at the given index and
 * marks it as selected when its year equals selectedYear. The row is drawn by
 * RedPacketComposablesKt.YearRewardRow, followed by ComposeUtils.ProvideLayoutNode with a modifier
 * built from d_2.g and 12. The row's click action is a ClickAction kept in the composer through
 * R() and q0. It is rebuilt only when f(onSelect) or h(item) returns true, or when the stored
 * value is d0.q_2.a.
 */
package app.ui2;

import app.script.ClickAction;
import app.ui.layout.ComposeUtils;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.foundation.lazy.LazyItemScope;
import com.valnoto.monkeyai.data.remote.RedPacketYearItem;
import com.valnoto.monkeyai.data.remote.RedPacketYearListData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyYearItemContent implements Function4 {
    public final List years;
    public final RedPacketYearListData yearList;
    public final List selectedYears;
    public final Integer selectedYear;
    public final boolean selected;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public LazyYearItemContent(List list, RedPacketYearListData redPacketYearListData, List list2, Integer num, boolean z, Function1 function1, Function0 function0) {
        this.years = list;
        this.yearList = redPacketYearListData;
        this.selectedYears = list2;
        this.selectedYear = num;
        this.selected = z;
        this.onSelect = function1;
        this.onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        ((Number) obj2).intValue();
        d0.r_2 composer = (d0.r_2) obj3;
        int intValue = ((Number) obj4).intValue();
        // If the bits under mask 6 are clear, they are filled with 4 or 2 depending on f(scope).
        // For example, 0 becomes 4 when f returns true.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2;
        }
        // The bits under mask 48 are filled the same way with 32 or 16, depending on d(index).
        if ((intValue & 48) == 0) {
            intValue |= ((ComposerImpl) composer).d(((Number) obj2).intValue()) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The second argument to W is true unless the value masked with 147 is exactly 146 (2 | 16
        // | 128). If W returns false, only Z() runs.
        if (composerImpl.W(intValue & 1, (intValue & 147) != 146)) {
            d0.z0_2 groupKey = d0.v_2.a;
            // An index outside the bounds of years throws from List.get.
            RedPacketYearItem redPacketYearItem = (RedPacketYearItem) this.years.get(((Number) obj2).intValue());
            composerImpl.f0(-607817855);
            int year = redPacketYearItem.getYear();
            Integer num = this.selectedYear;
            // When selectedYear is null, z is false for every row.
            boolean z = num != null && num.intValue() == year;
            composerImpl.f0(1781515904);
            Function1 function1 = this.onSelect;
            boolean z2 = composerImpl.f(function1) | composerImpl.h(redPacketYearItem);
            Object rememberedValue = composerImpl.R();
            // A new ClickAction(8, onSelect, item) replaces the stored value and is written back
            // with q0.
            if (z2 || rememberedValue == d0.q_2.a) {
                rememberedValue = new ClickAction(8, function1, redPacketYearItem);
                composerImpl.q0(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composerImpl.q(false);
            // z differs from row to row, while this.selected, yearList, selectedYears and
            // onDismiss are the same for every row.
            RedPacketComposablesKt.YearRewardRow(redPacketYearItem, this.yearList, this.selectedYears, z, this.selected, function0, this.onDismiss, composerImpl, 0);
            m1.g_2 alignment = m1.h_2.b;
            ComposeUtils.ProvideLayoutNode(composerImpl, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, 12));
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
