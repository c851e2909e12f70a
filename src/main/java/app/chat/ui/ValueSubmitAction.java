/*
 * Submit action that reads two text states at click time and hands them to onSubmit. Depending on
 * variant, it passes them as a number and a string, or as two strings.
 */
package app.chat.ui;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ValueSubmitAction implements Function0 {
    public final int variant;
    public final Function2 onSubmit;
    public final MutableState2 firstValue;
    public final MutableState2 secondValue;

    public ValueSubmitAction(Function2 function, MutableState2 firstState, MutableState2 secondState, int i) {
        this.variant = i;
        this.onSubmit = function;
        this.firstValue = firstState;
        this.secondValue = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // First value is submitted as a number, or null when it doesn't parse
                this.onSubmit.invoke(StringsKt.toDoubleOrNull((String) this.firstValue.getValue()), (String) this.secondValue.getValue());
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 passes both raw strings. Each state must hold a String,
                // or the cast throws.
                this.onSubmit.invoke((String) this.firstValue.getValue(), (String) this.secondValue.getValue());
                return Unit.INSTANCE;
        }
    }
}
