/*
 * Serves as a composable lambda that redraws MonthRangeComposables.MonthRangeGrid with values
 * captured at construction, using the Composer passed as its first argument. changed becomes the
 * change flags and defaults the final argument.
 */
package app.share;

import java.time.YearMonth;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MonthRangeAction implements Function2 {
    public final Modifier month;
    public final YearMonth yearMonth;
    public final int selectedIndex;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final boolean highlight;
    public final int changed;
    public final int defaults;

    public MonthRangeAction(Modifier month, YearMonth yearMonth, int selectedIndex, boolean enabled, Function1 onSelect, Function1 onChange, boolean highlight, int changed, int defaults) {
        this.month = month;
        this.yearMonth = yearMonth;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.highlight = highlight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed has bit 0 set before updateChangedFlags; for example 0 becomes 1 and 6 becomes
        // 7.
        int flags = ComposeNodes.updateChangedFlags(changed | 1);
        // onSelect and onChange are both Function1, and enabled and highlight are both boolean, so
        // swapped arguments here or in the constructor would not be caught by the compiler.
        MonthRangeComposables.MonthRangeGrid(month, yearMonth, selectedIndex, enabled, onSelect, onChange, highlight, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
