/*
 * Binds a fixed int to a one-argument callback so it fits where a no-argument action is needed;
 * each invoke boxes the value and forwards it.
 */
package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerAction implements Function0 {
    public final Function1 action;
    public final int value;

    // int, Function1
    public IntegerAction(int i, Function1 function1) {
        this.action = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        this.action.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
