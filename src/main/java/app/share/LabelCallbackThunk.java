/*
 * A Function0 that feeds a callback from one shared state holder, chosen by kind. Kinds 0 to 4
 * read the current value of state and pass it on as a BookLabel, String or AnBillItemData, and
 * kinds 0 and 2 skip the call when that value is null. Kinds 5, 6 and the default instead send a
 * fixed Integer of 0, 1 or 2, then set state to false.
 */
package app.share;

import com.valnoto.monkeyai.data.remote.AnBillItemData;
import com.valnoto.monkeyai.data.remote.BookLabel;

import app.compose.runtime.MutableState2;
import app.ui2.StateHelpers;
import ui.emailbill.EmailBillScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LabelCallbackThunk implements Function0 {
    public final int kind;
    public final MutableState2 state;
    public final Function1 callback;

    public LabelCallbackThunk(MutableState2 state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The value is read when invoke runs, not when the thunk is built, so later
                // changes to state are seen.
                BookLabel bookLabel = (BookLabel)this.state.getValue();
                // A null value ends the call without invoking the callback.
                if (bookLabel == null) return Unit.INSTANCE;
                this.callback.invoke(bookLabel);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 and 3 have no null check, so a null string reaches the callback as null.
                String value = (String)this.state.getValue();
                Function1 callback = this.callback;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 2: {
                BookLabel bookLabel = (BookLabel)this.state.getValue();
                if (bookLabel == null) return Unit.INSTANCE;
                this.callback.invoke(bookLabel);
                return Unit.INSTANCE;
            }
            case 3: {
                // Reading this static field triggers class initialization of EmailBillScreenKt on
                // first access.
                int emailBillValue = EmailBillScreenKt.zeroValue;
                String value = (String)this.state.getValue();
                Function1 callback = this.callback;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                // The cast throws ClassCastException if state holds something other than an
                // AnBillItemData, while null passes through to the callback.
                AnBillItemData anBillItemData = (AnBillItemData)this.state.getValue();
                this.callback.invoke(anBillItemData);
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 callback = this.callback;
                Integer value = 0;
                // The callback runs before state is reset, so any code it triggers still sees the
                // previous state value.
                callback.invoke(value);
                MutableState2 state = this.state;
                Boolean visible = false;
                StateHelpers.setBooleanState(state, visible);
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 callback = this.callback;
                Integer value = 1;
                callback.invoke(value);
                MutableState2 state = this.state;
                Boolean visible = false;
                StateHelpers.setBooleanState(state, visible);
                return Unit.INSTANCE;
            }
            default: {
                // Covers every kind above 6 as well as negatives, each sending 2 and then clearing
                // state.
                Function1 callback = this.callback;
                Integer value = 2;
                callback.invoke(value);
                MutableState2 state = this.state;
                Boolean visible = false;
                StateHelpers.setBooleanState(state, visible);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Differs from the first constructor only in parameter order; both set the same three fields.
     */
    public LabelCallbackThunk(Function1 callback, MutableState2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }
}
