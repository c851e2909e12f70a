/*
 * Lazy-list item block that, for list index i, draws the TaskWithdrawItem at entries[i] through
 * TaskComposables.WithdrawItemRow and, unless hideDivider is true, a divider below it. It first
 * fills the flag bits for its scope and index arguments, then asks W whether to draw or to call Z.
 * The list, divider switch and color are fixed when the block is built.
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
import app.ui3.TaskComposables;
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TaskWithdrawItemLazyItem implements Function4 {
    public final List entries;
    public final boolean hideDivider;
    public final long color;

    public TaskWithdrawItemLazyItem(List list, boolean z, long j) {
        this.entries = list;
        this.hideDivider = z;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope items = (LazyItemScope) obj;
        int i = ((Number) obj2).intValue();
        int i2 = ((Number) obj4).intValue();
        // Mask 6 holds the scope's flag bits. If the caller left them 0, they become 4 when
        // f(items) is true and 2 otherwise.
        if ((i2 & 6) == 0) {
            i2 |= ((ComposerImpl) ((Composer) obj3)).f(items) ? 4 : 2;
        }
        // Mask 48 holds the index bits, which become 32 when d(i) is true and 16 otherwise.
        if ((i2 & 48) == 0) {
            i2 |= ((ComposerImpl) ((Composer) obj3)).d(i) ? 32 : 16;
        }
        // For example, i2 = 18 gives 18 & 147 = 18, which is not 146, so W gets true; i2 = 146
        // gives false.
        if (((ComposerImpl) ((Composer) obj3)).W(i2 & 1, (i2 & 147) != 146)) {
            ComposeMarker marker = CompositionLocals.marker;
            // i must be within 0..size-1, or List.get throws.
            TaskWithdrawItem taskWithdrawItem = (TaskWithdrawItem) this.entries.get(i);
            ((ComposerImpl) ((Composer) obj3)).f0(788388900);
            // (i2 & 126) << 6 & 7168 moves bits 4–6 of i2 to bits 10–12. For example, i2 = 32
            // gives 2048, which is ORed into 196656.
            TaskComposables.WithdrawItemRow(taskWithdrawItem, false, this.hideDivider, i, 0L, this.color, (Composer) obj3, 196656 | ((i2 & 126) << 6 & 7168), 16);
            ((ComposerImpl) ((Composer) obj3)).f0(-944388482);
            // The same hideDivider value was passed to WithdrawItemRow as its third argument, so
            // the row and this divider follow one switch.
            if (!this.hideDivider) {
                Modifier fullWidth = SizeKt.e(ModifierCompanion.INSTANCE, 1.0F);
                Alignment alignment = AlignmentCompanion.DEFAULT;
                // The divider's color is field n of the ColorScheme read through j from
                // LocalColorScheme.local.
                DividerComposable2.divider(PaddingKt.q(fullWidth, 16, 0.0f, 2), 0.0f, ((ColorScheme) ((ComposerImpl) ((Composer) obj3)).j(LocalColorScheme.local)).n, (Composer) obj3, 6, 2);
            }
            ((ComposerImpl) ((Composer) obj3)).q(false);
            ((ComposerImpl) ((Composer) obj3)).q(false);
        } else {
            ((ComposerImpl) ((Composer) obj3)).Z();
        }
        return Unit.INSTANCE;
    }
}
