package app.chat.ui;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SubmitTextAction implements Function0 {
    public final boolean $isThinking;
    public final Function0 $onConfirm;
    public final Function1 $onSubmit;
    public final MutableState2 $text$delegate;

    public SubmitTextAction(boolean z, Function0 function0, Function1 function1, MutableState2 mutableState2) {
        this.$isThinking = z;
        this.$onConfirm = function0;
        this.$onSubmit = function1;
        this.$text$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // While thinking, the action confirms instead and leaves the typed text untouched.
        if (this.$isThinking) {
            this.$onConfirm.invoke();
        } else {
            MutableState2 textState = this.$text$delegate;
            // Empty or whitespace-only text is never submitted and stays in the field.
            if (!StringsKt.isBlank((String) textState.getValue())) {
                // The text is captured before the field is cleared, so onSubmit receives what was
                // typed.
                String it = (String) textState.getValue();
                textState.setValue("");
                this.$onSubmit.invoke(it);
            }
        }
        return Unit.INSTANCE;
    }
}
