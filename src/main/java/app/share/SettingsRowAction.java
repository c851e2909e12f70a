/*
 * Serves as a composable lambda that redraws PlatformChannelUi.channelDialog with stored
 * arguments, taking the Composer as its first argument. maxValue is used as the change flags and
 * defaults as the trailing argument.
 */
package app.share;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsRowAction implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final String label;
    public final Modifier modifier;
    public final long minValue;
    public final int maxValue;
    public final int defaults;

    public SettingsRowAction(boolean enabled, Function0 onClick, Function1 onChange, String label, Modifier modifier, long minValue, int maxValue, int i) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.label = label;
        this.modifier = modifier;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaults = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set before updateChangedFlags, for example maxValue 8 becomes 9, while
        // minValue, a long, reaches the dialog unchanged.
        PlatformChannelUi.channelDialog(enabled, onClick, onChange, label, modifier, minValue, composer, ComposeNodes.updateChangedFlags(maxValue | 1), defaults);
        return Unit.INSTANCE;
    }
}
