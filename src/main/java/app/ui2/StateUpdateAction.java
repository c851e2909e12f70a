/*
 * Applies one fixed update to a state holder when invoked as a no-argument callback, with the
 * update picked by the action code given at construction. Most codes write Boolean.TRUE,
 * Boolean.FALSE or null and return Unit. Code 13 instead reads the state as a
 * VideoTaskViewModel.UiState and returns a Boolean.
 */
package app.ui2;

import app.bill.ui3.VideoTaskViewModel;
import app.compose.runtime.r1_2;
import app.compose.runtime.u0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    // Selects which update this instance applies to the state
    public final int action;

    /**
     * For code 13 this holder must contain a VideoTaskViewModel.UiState, because its value is cast
     * to that type; for every other code its value is replaced by a Boolean or null.
     */
    public final u0_2 $deleteTaskId$delegate;

    public StateUpdateAction(u0_2 state, int action) {
        this.action = action;
        this.$deleteTaskId$delegate = state;
    }

    @Override
    public final Object invoke() {
        // Codes 1, 2, 4, 15 and 16 write TRUE; codes 3, 6, 8, 9, 10 and 12 write null; codes 0, 5,
        // 7, 11, 14 and 17 write FALSE.
        switch (action) {
            case 0:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$deleteTaskId$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.$deleteTaskId$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.$deleteTaskId$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$deleteTaskId$delegate.setValue(null);
                return Unit.INSTANCE;
            case 13:
                {
                    r1_2 state = this.$deleteTaskId$delegate;
                    boolean result;
                    // The result is true only when enabled is set and status equals 1: enabled
                    // with status 1 gives true, enabled with status 2 gives false, and disabled
                    // gives false whatever the status. The value is read from the holder twice,
                    // once per field.
                    if (((VideoTaskViewModel.UiState) state.getValue()).enabled) {
                        int status = ((VideoTaskViewModel.UiState) state.getValue()).status;
                        result = true;
                        if (status != 1) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    return result;
                }
            case 14:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.$deleteTaskId$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$deleteTaskId$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any code outside 0 to 17, such as 18 or -1, writes FALSE just like code 0.
            default:
                this.$deleteTaskId$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
