/*
 * Stores every argument of the year/month picker dialog and re-emits
 * YearMonthPickerKt.PickerDialog with them each time it is invoked with a Composer. The arguments
 * are forwarded in constructor order. Before going through changedFlags, changedBits is OR-ed with
 * bit 0. defaultBits comes after the flags as the final argument, unchanged.
 */
package app.share;

import java.util.List;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdateContentLambda implements Function2 {
    /**
     * Passed first to PickerDialog as an ordinary argument, not as the flags value.
     */
    public final int changed;
    public final YearMonthSelection selection;
    public final boolean enabled;
    public final boolean visible;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final YearMonthPickerColors colors;
    public final int changedBits;
    /**
     * Forwarded last, after the computed flags, without passing through changedFlags.
     */
    public final int defaultBits;

    // int, YearMonthSelection, boolean, boolean, List, Function1, Function0, YearMonthPickerColors, int, int
    public UpdateContentLambda(int changed, YearMonthSelection selection, boolean enabled,
                               boolean visible, List list, Function1 onSelect,
                               Function0<Unit> onDismiss, YearMonthPickerColors colors, int changedBits, int defaultBits) {
        this.changed = changed;
        this.selection = selection;
        this.enabled = enabled;
        this.visible = visible;
        this.items = list;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // Example: changedBits 0 becomes 1 and changedBits 4 becomes 5, so changedFlags always
        // receives an odd value.
        int flagsChanged = ComposeNodes.changedFlags(this.changedBits | 1);
        YearMonthPickerKt.PickerDialog(this.changed, this.selection, this.enabled, this.visible, this.items, this.onSelect, this.onDismiss, this.colors, composer2, flagsChanged, this.defaultBits);
        return Unit.INSTANCE;
    }
}
