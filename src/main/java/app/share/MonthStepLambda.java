/*
 * Click action that shifts a picker's year range one step through PickerComponents.shiftYearRange.
 * Kind 0 passes -1 and any other kind passes +1, along with the captured year and state holder.
 */
package app.share;

import app.compose.runtime.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MonthStepLambda implements Function0 {
    public final int kind;
    public final int year;
    public final StateHolder state;

    // int, StateHolder
    public MonthStepLambda(int year, StateHolder state, int kind) {
        this.kind = kind;
        // Fixed at construction, so every invoke passes this same year no matter what the state
        // now holds.
        this.year = year;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                StateHolder state = this.state;
                PickerComponents.shiftYearRange(this.year, state, -1);
                return Unit.INSTANCE;
            default:
                StateHolder state2 = this.state;
                PickerComponents.shiftYearRange(this.year, state2, 1);
                return Unit.INSTANCE;
        }
    }
}
