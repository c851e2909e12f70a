/*
 * Holds the arguments of a year picker dialog and re-emits PickerComponents.YearPickerDialog with
 * them each time it is invoked with a Composer. The stored changedBits is OR-ed with 1 before
 * going through changedFlags. As a result, the value given to changedFlags always has bit 0 set.
 */
package app.share;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionLambda implements Function2 {
    /**
     * Passed as the first ordinary argument of YearPickerDialog, not as its flags.
     */
    public final int changed;
    public final int defaultBits;
    public final Function1 onChange;
    public final Integer initial;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    /**
     * Source of the flags value; it is kept apart from changed, which is forwarded as data.
     */
    public final int changedBits;

    // int, int, Function1, Integer, boolean, Function1, Function0, int
    public SelectionLambda(int changed, int defaultBits, Function1 onChange, Integer initial, boolean enabled,
                           Function1 onSelect, Function0<Unit> onDismiss, int changedBits) {
        this.changed = changed;
        this.defaultBits = defaultBits;
        this.onChange = onChange;
        this.initial = initial;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // Example: changedBits 6 becomes 7 here, and changedBits 7 stays 7.
        int $changed = ComposeNodes.changedFlags(this.changedBits | 1);
        PickerComponents.YearPickerDialog(this.changed, this.defaultBits, this.onChange, this.initial, this.enabled, this.onSelect, this.onDismiss, $composer, $changed);
        return Unit.INSTANCE;
    }
}
