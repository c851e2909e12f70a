package app.chat.ui;

import app.compose.layout.IndexedContent;
import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Three actions share this class. The three-argument constructor fixes action 1 and takes its
 * arguments in a different order.
 */
public final class ResetStateAction implements Function0 {
    public final int action;
    public final MutableState2 $pendingState$delegate;
    public final MutableState2 $textState$delegate;
    public final Function0 $this_run;

    public ResetStateAction(Function0 function0, MutableState2 mutableState2, MutableState2 mutableState22, int i) {
        this.action = i;
        this.$this_run = function0;
        this.$pendingState$delegate = mutableState2;
        this.$textState$delegate = mutableState22;
    }

    public ResetStateAction(MutableState2 mutableState2, MutableState2 mutableState22, Function0 function0) {
        this.action = 1;
        this.$pendingState$delegate = mutableState2;
        this.$textState$delegate = mutableState22;
        this.$this_run = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MutableState2 pendingState = this.$pendingState$delegate;
                MutableState2 mutableState2 = this.$textState$delegate;
                Function0 keyboardController = this.$this_run;
                // Runs only while the first state holds true. Both states are then set to false,
                // so both must hold Booleans here.
                if (((Boolean) pendingState.getValue()).booleanValue()) {
                    keyboardController.invoke();
                    Boolean bool = Boolean.FALSE;
                    pendingState.setValue(bool);
                    mutableState2.setValue(bool);
                }
                return Unit.INSTANCE;
            case 1:
                // The two states must hold a Function4 and a Function1, and the function must
                // return a Number, or the casts throw.
                return new IndexedContent((Function4) this.$pendingState$delegate.getValue(), (Function1) this.$textState$delegate.getValue(), ((Number) this.$this_run.invoke()).intValue());
            default:
                // Both states are cleared before the function runs, so it sees the reset values.
                this.$pendingState$delegate.setValue(null);
                MutableState2 textState = this.$textState$delegate;
                Function0 function0 = this.$this_run;
                textState.setValue("");
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
