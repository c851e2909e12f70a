/*
 * Serves as a composable lambda that redraws a month arrow button with a stored label, long value
 * and click callback, taking the Composer from its first argument.
 */
package app.share;

import app.ui3.MonthPicker;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledAction implements Function2 {
    public final String hourText;
    public final long hour;
    public final Function0 minuteText;
    public final int month;

    public LabelledAction(String hourText, long hour, Function0 minuteText, int month) {
        this.hourText = hourText;
        this.hour = hour;
        this.minuteText = minuteText;
        this.month = month;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // month is used only as change flags, with bit 0 set before updateChangedFlags; for
        // example month 4 becomes 5.
        MonthPicker.MonthArrowButton(hourText, hour, minuteText, (Composer) obj, ComposeNodes.updateChangedFlags(month | 1));
        return Unit.INSTANCE;
    }
}
