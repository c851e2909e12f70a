/*
 * Writes a neighbour of a fixed start value into a state: mode 0 stores start - 1, and any other
 * mode stores start + 1.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStepper implements Function0 {
    public final int start;
    public final androidx.compose.runtime.MutableState counterState;
    public final int mode;

    public CounterStepper(int start, androidx.compose.runtime.MutableState counterState, int mode) {
        this.start = start;
        this.counterState = counterState;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // The value comes from the start captured at construction, not from the state, so with
        // start 3 and mode 0 every call stores 2.
        if (mode == 0) {
            this.counterState.setValue(this.start - 1);
        } else {
            this.counterState.setValue(this.start + 1);
        }

        return Unit.INSTANCE;
    }
}
