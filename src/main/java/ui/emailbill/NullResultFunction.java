/*
 * Shared Function1 with no fields that ignores its argument and always returns null.
 */
package ui.emailbill;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
