/*
 * Composable block that shows the bill confirm dialog with a stored ratio, label and two
 * callbacks. It passes the Composer from the first argument and does not read the second.
 */
package app.chat.ui;

import app.compose.runtime.ChangedFlags;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NamedContentLambda implements Function2 {
    public final Function2 onChange;
    public final Function0 onClick;
    public final double ratio;
    public final String label;

    public NamedContentLambda(double d, String str, Function2 function2, Function0 function0, int i) {
        this.ratio = d;
        this.label = str;
        this.onChange = function2;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags come from ChangedFlags.update with a fixed constant, so the same value goes
        // out on every call.
        int flags = ChangedFlags.update(3073);
        ChatScreenKt.billConfirmDialog(this.ratio, this.label, this.onChange, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
