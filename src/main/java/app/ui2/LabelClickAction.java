package app.ui2;

import com.valnoto.monkeyai.data.remote.BookLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback that passes the captured label to onClick.
 */
public final class LabelClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final BookLabel label;

    public LabelClickAction(Function1 function1, BookLabel bookLabel, int i) {
        this.variant = i;
        this.onClick = function1;
        this.label = bookLabel;
    }

    @Override
    public final Object invoke() {
        // Both branches call onClick with the same label, so the variant does not change
        // behaviour.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.label);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.label);
                return Unit.INSTANCE;
        }
    }
}
