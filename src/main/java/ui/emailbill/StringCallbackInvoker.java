/*
 * A no-argument callback that hands the stored string to a one-argument callback and returns Unit.
 */
package ui.emailbill;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the stored string to the callback. */
public final class StringCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public StringCallbackInvoker(String value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Both branches make the same call, so kind does not change the result.
        switch (kind) {
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
