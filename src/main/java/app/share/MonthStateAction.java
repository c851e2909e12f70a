/*
 * Click action for a year/month picker. It writes a step value into an int state holder and
 * replaces the selection with a copy. Kind 0 stores 1 and sets the month to 1. Any other kind
 * stores 2 and sets the month to 0. Both keep the current year through copy mask 1.
 */
package app.share;

import java.util.List;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.StateHolder;
import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MonthStateAction implements Function0 {
    public final int kind;
    public final StateHolder state;
    /**
     * Must hold a YearMonthSelection, and state must be an IntStateHolder, or the casts in invoke
     * throw.
     */
    public final MutableState2 selection;

    // StateHolder, MutableState2
    public MonthStateAction(StateHolder state, MutableState2 mutableState, int kind) {
        this.kind = kind;
        this.state = state;
        this.selection = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        int kind = this.kind;
        MutableState2 mutableState = this.selection;
        StateHolder state = this.state;
        switch (kind) {
            case 0:
                List list = YearMonthPickerKt.monthLabels;
                ((IntStateHolder) state).setInt(1);
                // Example: a selection of year Y, month 7 becomes year Y, month 1.
                mutableState.setValue(YearMonthSelection.copy((YearMonthSelection) mutableState.getValue(), 0, 1, 1));
                return Unit.INSTANCE;
            default:
                List list2 = YearMonthPickerKt.monthLabels;
                ((IntStateHolder) state).setInt(2);
                // Example: year Y, month 7 becomes year Y, month 0.
                mutableState.setValue(YearMonthSelection.copy((YearMonthSelection) mutableState.getValue(), 0, 0, 1));
                return Unit.INSTANCE;
        }
    }
}
