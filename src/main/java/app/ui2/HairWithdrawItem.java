/*
 * Lazy-list item content for withdrawal records. invoke records whether the item scope and index
 * changed. Unless the composer may skip, it draws the HairWithdrawData at that index with
 * WithdrawComposables.WithdrawRecord, passing the hidden flag, the index and the balance. Only
 * when $hidden is false does it follow the record with a divider in the theme's divider colour.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.alignment.AlignmentCompanion;
import app.alignment.AlignmentValue;
import app.common.DividerComposable2;
import app.compose.layout.ThemeColors;
import app.compose.layout.ThemeLocals;
import app.compose.runtime.ComposerHandle;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.CompositionLocals;
import app.modifier.ModifierCompanion;
import app.modifier.UiModifier;
import com.valnoto.monkeyai.data.remote.HairWithdrawData;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class HairWithdrawItem implements Function4 {
    public final List $items;
    /**
     * When true, no divider is drawn after a record; WithdrawRecord also receives this flag.
     */
    public final boolean $hidden;
    public final long $balance;

    public HairWithdrawItem(List list, boolean z, long j) {
        this.$items = list;
        this.$hidden = z;
        this.$balance = j;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) obj1;
        int i = ((Number) obj2).intValue();
        ComposerHandle composer = (ComposerHandle) obj3;
        int i2 = ((Number) obj4).intValue();
        // If the caller left the item scope's change state open, the composer decides: 4 for
        // changed, 2 for unchanged.
        if ((i2 & 6) == 0) {
            i2 |= ((ComposerImpl) composer).changed(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i2 |= ((ComposerImpl) composer).changed(i) ? 32 : 16;
        }
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Runs the content unless the inputs are unchanged and the composer may skip it
        if (composer2.W(i2 & 1, (i2 & 147) != 146)) {
            CompositionLocalKey localKey = CompositionLocals.colorScheme;
            // An index outside $items throws IndexOutOfBoundsException.
            HairWithdrawData hairWithdrawData = (HairWithdrawData) this.$items.get(i);
            composer2.f0(1387992917);
            // Shifting by 6 and masking with 7168 carries the index's change bits from slot bits
            // 16 to 64 into WithdrawRecord's fourth-argument bits 1024 to 4096; an unchanged index
            // marked 16 becomes 1024.
            WithdrawComposables.WithdrawRecord(hairWithdrawData, false, this.$hidden, i, 0L, this.$balance, composer2, ((i2 & 126) << 6) & 7168 | 196656, 16);
            composer2.f0(1153163441);
            if (!this.$hidden) {
                UiModifier modifier = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.instance, 1.0f);
                AlignmentValue alignment = AlignmentCompanion.instance;
                DividerComposable2.divider(androidx.compose.foundation.layout.a_2.q(modifier, 16, 0.0f, 2), 0.0f,
                        ((ThemeColors) composer2.consume(ThemeLocals.colors)).divider, composer2, 6, 2);
            }
            composer2.q(false);
            composer2.q(false);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
