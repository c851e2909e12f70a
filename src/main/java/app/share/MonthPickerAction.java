/*
 * Serves as a composable lambda that redraws the month picker content with values captured at
 * construction, taking the Composer from its first argument. orientation is used as the change
 * flags, and start is passed as the trailing argument after them. Every other field is passed
 * straight through in constructor order.
 */
package app.share;

import app.ui3.MonthPicker;

import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

public final class MonthPickerAction implements Function2 {
    public final Modifier state;
    public final long currentMonth;
    public final long visibleMonth;
    public final long end;
    public final YearMonth availableRange;
    public final int todayMillis;
    public final boolean selected;
    public final Function1 editable;
    public final Function1 months;
    public final int orientation;
    public final int start;

    public MonthPickerAction(Modifier state, long currentMonth, long visibleMonth, long end, YearMonth availableRange, int todayMillis, boolean selected, Function1 editable, Function1 months, int orientation, int start) {
        this.state = state;
        this.currentMonth = currentMonth;
        this.visibleMonth = visibleMonth;
        this.end = end;
        this.availableRange = availableRange;
        this.todayMillis = todayMillis;
        this.selected = selected;
        this.editable = editable;
        this.months = months;
        this.orientation = orientation;
        this.start = start;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set before updateChangedFlags, for example orientation 6 becomes 7; orientation
        // reaches MonthPickerContent only through these flags.
        int flags = ComposeNodes.updateChangedFlags(orientation | 1);
        // The argument order must match MonthPickerContent exactly; neighbouring values share
        // types (three longs, two Function1), so a swap would still compile.
        MonthPicker.MonthPickerContent(state, currentMonth, visibleMonth, end, availableRange, todayMillis, selected, editable, months, composer, flags, start);
        return Unit.INSTANCE;
    }
}
