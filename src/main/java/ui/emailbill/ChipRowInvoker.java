/*
 * Forwards its eight stored values in their original order to EmailBillScreenKt.StatusTabs, so
 * they can be handed around as one two-argument composable.
 */
package ui.emailbill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda that calls {@code EmailBillScreenKt.StatusTabs}. */
public final class ChipRowInvoker implements Function2 {
    public final int titleRes;
    public final int iconRes;
    public final String iconDescriptionRes;
    public final boolean enabled;
    public final boolean allowNegative;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final Function1 onDismiss;

    /**
     * The final int is not kept; only the first eight arguments reach StatusTabs.
     */
    public ChipRowInvoker(int titleRes, int iconRes, String iconDescriptionRes, boolean enabled, boolean allowNegative, Function1 onChange, Function1 onSelect, Function1 onDismiss, int _unused) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.iconDescriptionRes = iconDescriptionRes;
        this.enabled = enabled;
        this.allowNegative = allowNegative;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        // Flags are fixed at 1572865, that is 0x180001, the low bit plus 0x180000. The incoming
        // changed value is not read.
        EmailBillScreenKt.StatusTabs(titleRes, iconRes, iconDescriptionRes, enabled, allowNegative, onChange, onSelect, onDismiss, $composer2, ComposeNodes.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
