/*
 * Four-argument lazy-list item function. Given a scope, an index, a composer and a flag word, it
 * renders the RedPacketWithdrawItem at that index as a LabeledTextRow and then, when showDivider
 * is false, a divider below it. The items list, showDivider and currentTime are fixed at
 * construction and passed on together with the index, so one instance serves every row.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.RedPacketWithdrawItem;

import java.util.List;

import app.util.DividerComposable2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class WithdrawItemContent implements Function4 {
    public final boolean showDivider;
    public final long currentTime;
    public final List<RedPacketWithdrawItem> items;

    public WithdrawItemContent(List<RedPacketWithdrawItem> list, boolean z, long j) {
        this.items = list;
        this.showDivider = z;
        this.currentTime = j;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) obj;
        int index = ((Number) obj2).intValue();
        d0.r_2 composer = (d0.r_2) obj3;
        int changed = ((Number) obj4).intValue();
        // When bits 6 of changed are unset, f(lazyItemScope) chooses between adding 4 or 2. The
        // index bits in 48 are filled the same way with 32 or 16 from d(index). W then receives
        // the merged word to decide whether the body runs.
        if ((changed & 6) == 0) {
            if (((androidx.compose.runtime.a_2) composer).f(lazyItemScope)) {
                changed |= 4;
            } else {
                changed |= 2;
            }
        }
        if ((changed & 48) == 0) {
            changed |= ((androidx.compose.runtime.a_2) composer).d(index) ? 32 : 16;
        }
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        if (composerImpl.W(changed & 1, (changed & 147) != 146)) {
            d0.z0_2 marker = d0.v_2.a;
            RedPacketWithdrawItem redPacketWithdrawItem = (RedPacketWithdrawItem) items.get(index);
            composerImpl.f0(119583093);
            // Example: a 19-character value shaped yyyy-MM-dd HH:mm:ss loses 5 leading and 3
            // trailing characters and becomes MM-dd HH:mm. Values shorter than 16 characters are
            // shown unchanged.
            String strDropLast = redPacketWithdrawItem.getCreateTime().length() >= 16 ? StringsKt.dropLast(StringsKt.drop(redPacketWithdrawItem.getCreateTime(), 5), 3) : redPacketWithdrawItem.getCreateTime();
            String amount = redPacketWithdrawItem.getAmount();
            String statusName = redPacketWithdrawItem.getStatusName();
            // A blank statusName falls back to a fixed label chosen by status code: 0 gives 待审核, 1
            // gives 已通过, 2 gives 已驳回, 3 gives 打款中, and any other code gives 未知.
            if (StringsKt.isBlank(statusName)) {
                int status = redPacketWithdrawItem.getStatus();
                statusName = status != 0 ? status != 1 ? status != 2 ? status != 3 ? "未知" : "打款中" : "已驳回" : "已通过" : "待审核";
            }
            // (changed & 126) << 15 & 3670016 keeps only the 16, 32 and 64 bits of changed. For
            // example, 32 becomes 1048576. That result is then ORed with a fixed constant.
            // showDivider, index and currentTime are forwarded unchanged.
            RedPacketComposablesKt.LabeledTextRow(amount, statusName, strDropLast, redPacketWithdrawItem.getRejectReason(), false, showDivider, index, 0L, currentTime, composerImpl, (((changed & 126) << 15) & 3670016) | 100687872, 128);
            composerImpl.f0(-1104500678);
            // The same showDivider flag given to LabeledTextRow also decides here: the separate
            // full-row divider with 16 of horizontal padding is drawn only when it is false.
            if (!showDivider) {
                p0.r_2 modifierFillMaxWidth = androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f);
                m1.g_2 ignored = m1.h_2.b;
                DividerComposable2.render(androidx.compose.foundation.layout.a_2.q(modifierFillMaxWidth, 16, 0.0f, 2), 0.0f, ((Z.r0_2) composerImpl.j(Z.t0_2.a)).n, composerImpl, 6, 2);
            }
            // These two q(false) calls close the two f0 calls above, the inner one first; removing
            // either leaves them unbalanced.
            composerImpl.q(false);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
