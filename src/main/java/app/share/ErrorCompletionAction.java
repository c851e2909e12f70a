/*
 * Acts as a completion handler for a job and invokes a stored callback only when the ButtonShape
 * state reports that it is not visible at completion time. The job's outcome does not affect the
 * decision, and all variants behave alike.
 */
package app.share;

import app.compose.layout.ButtonShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorCompletionAction implements Function1 {
    /**
     * Selects the switch branch; every branch runs the same check, so its value does not change
     * behaviour.
     */
    public final int month;
    public final ButtonShape state;
    public final Function0 decLabel;

    public ErrorCompletionAction(ButtonShape state, Function0 decLabel, int month) {
        this.month = month;
        this.state = state;
        this.decLabel = decLabel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.month;
        // A null argument casts without error, so a handler called with no Throwable does not fail
        // here.
        Throwable it = (Throwable) obj;
        // Runs the callback once the job has finished while the state is no longer visible.
        switch (i) {
            case 0:
                if (!state.isVisible()) {
                    decLabel.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!state.isVisible()) {
                    decLabel.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!state.isVisible()) {
                    decLabel.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
