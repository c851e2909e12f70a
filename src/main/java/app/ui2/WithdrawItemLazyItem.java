/*
 * Lazy-list item block like TaskWithdrawItemLazyItem, but for ChannelWithdrawItem rows drawn by
 * ChannelComposables.WithdrawItemRow. For index i it draws entries[i] and, unless hideDivider is
 * true, a divider below it colored with field n of the ColorScheme from LocalColorScheme.local. It
 * fills the flag bits for the scope and index first, then W decides between drawing and calling Z.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposerImpl;
import app.common.DividerComposable2;
import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.ui3.ChannelComposables;
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class WithdrawItemLazyItem implements Function4 {
    public final List entries;
    public final boolean hideDivider;
    public final long color;

    public WithdrawItemLazyItem(List list, boolean z, long j) {
        this.entries = list;
        this.hideDivider = z;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope items = (LazyItemScope) obj;
        int i = ((Number) obj2).intValue();
        int i2 = ((Number) obj4).intValue();
        // If the caller left mask 6 empty, the scope's bits become 4 when f(items) is true and 2
        // otherwise.
        if ((i2 & 6) == 0) {
            i2 |= ((ComposerImpl) ((Composer) obj3)).f(items) ? 4 : 2;
        }
        // Likewise, mask 48 holds the index bits: 32 or 16 depending on d(i).
        if ((i2 & 48) == 0) {
            i2 |= ((ComposerImpl) ((Composer) obj3)).d(i) ? 32 : 16;
        }
        // For example, i2 = 34 gives 34 & 147 = 2, which is not 146, so W gets true; only 146
        // under the mask gives false.
        if (((ComposerImpl) ((Composer) obj3)).W(i2 & 1, (i2 & 147) != 146)) {
            ComposeMarker marker = CompositionLocals.marker;
            // i must be within 0..size-1, or List.get throws.
            ChannelWithdrawItem channelWithdrawItem = (ChannelWithdrawItem) this.entries.get(i);
            ((ComposerImpl) ((Composer) obj3)).f0(713183596);
            // Bits 4–6 of i2 move to bits 10–12 through << 6 and mask 7168. For example, i2 = 16
            // gives 1024, which ORed into 196656 gives 197680.
            ChannelComposables.WithdrawItemRow(channelWithdrawItem, false, this.hideDivider, i, 0L, this.color, (Composer) obj3, 196656 | ((i2 & 126) << 6 & 7168), 16);
            ((ComposerImpl) ((Composer) obj3)).f0(715753619);
            // The same hideDivider value was passed to WithdrawItemRow as its third argument, so
            // the row and this divider follow one switch.
            if (!this.hideDivider) {
                Modifier fullWidth = SizeKt.e(ModifierCompanion.INSTANCE, 1.0F);
                Alignment alignment = AlignmentCompanion.DEFAULT;
                DividerComposable2.divider(PaddingKt.q(fullWidth, 16, 0.0F, 2), 0.0f, ((ColorScheme) ((ComposerImpl) ((Composer) obj3)).j(LocalColorScheme.local)).n, (Composer) obj3, 6, 2);
            }
            ((ComposerImpl) ((Composer) obj3)).q(false);
            ((ComposerImpl) ((Composer) obj3)).q(false);
        } else {
            ((ComposerImpl) ((Composer) obj3)).Z();
        }
        return Unit.INSTANCE;
    }
}
