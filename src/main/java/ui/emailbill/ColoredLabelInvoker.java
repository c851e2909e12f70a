/*
 * Forwards the stored text, colour, enabled state and click callback to
 * EmailBillScreenKt.ToggleLink as one two-argument composable.
 */
package ui.emailbill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda that calls {@code EmailBillScreenKt.ToggleLink}. */
public final class ColoredLabelInvoker implements Function2 {
    public final String text;
    public final long colorValue;
    public final boolean enabled;
    public final Function0 onClick;

    public ColoredLabelInvoker(String text, long colorValue, boolean enabled, Function0 onClick, int _unused) {
        this.text = text;
        this.colorValue = colorValue;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        // Flags are built from 1 alone, not from the caller's changed value.
        EmailBillScreenKt.ToggleLink(text, colorValue, enabled, onClick, $composer2, ComposeNodes.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
