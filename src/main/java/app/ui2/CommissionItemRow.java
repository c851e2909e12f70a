/*
 * Item content for a lazy list of commission entries. Given a list position, it looks up the
 * ChannelCommissionItem and draws it through ChannelComposables.commissionRow with the date flag
 * and the captured content colour. When dates are hidden, it adds a full-width divider in the
 * scheme's divider colour below the row.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.ChannelCommissionItem;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposerImpl;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.modifier.Modifier;
import app.compose.modifier.ModifierCompanion;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.ui.DividerComposable2;
import app.ui3.ChannelComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CommissionItemRow implements Function4 {
    public final long $contentColor;
    /**
     * Indexed directly by the position the list passes in, so it must hold at least as many
     * elements as the list reports, or get throws IndexOutOfBoundsException.
     */
    public final List $items;
    public final boolean $showDate;

    public CommissionItemRow(List items, boolean showDate, long contentColor) {
        this.$items = items;
        this.$showDate = showDate;
        this.$contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object obj, Object amount, Object lambda, Object index) {
        LazyItemScope repeat = (LazyItemScope) obj;
        int itemIndex = ((Number) amount).intValue();
        Composer $composer = (Composer) lambda;
        int $changed = ((Number) index).intValue();
        // Compose dirty flags: bits for the scope and the index arguments
        int $dirty;
        // If the caller left bits 1 and 2 unset, the result of f(repeat) chooses 4 or 2. For
        // example, changed = 0 with f false gives dirty = 2.
        if (($changed & 6) == 0) {
            $dirty = (((ComposerImpl) $composer).f(repeat) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= ((ComposerImpl) $composer).d(itemIndex) ? 32 : 16;
        }
        // The mask 147 keeps bits 1, 2, 16 and 128. Only the value 146 (2 | 16 | 128) makes
        // changed false, and that result plus bit 1 go to W, which chooses between drawing and
        // Z().
        boolean changed = ($dirty & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.W($dirty & 1, changed)) {
            CompositionMarker marker = CompositionLocals.marker;
            ChannelCommissionItem item = (ChannelCommissionItem) $items.get(itemIndex);
            composerImpl.f0(709567818);
            // The index's dirty bits (16 or 32) are shifted six places up and masked with 0x1c00,
            // so 32 becomes 2048. This places them in the slot for commissionRow's fourth
            // argument, which is the index.
            ChannelComposables.commissionRow(item, false, this.$showDate, itemIndex, 0L, $contentColor, composerImpl, 0x30030 | ($dirty & 126) << 6 & 0x1c00, 16);
            composerImpl.f0(715637043);
            if (!this.$showDate) {
                Modifier modifier = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0f);
                Alignment alignment = AlignmentCompanion.defaultAlignment;
                DividerComposable2.divider(androidx.compose.foundation.layout.a_2.q(modifier, 16, 0.0F, 2), 0.0F, ((ColorScheme) composerImpl.j(LocalColorScheme.local)).dividerColor, composerImpl, 6, 2);
            }
            // These two q(false) calls balance the two f0 calls above, including when the divider
            // branch is skipped.
            composerImpl.q(false);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
