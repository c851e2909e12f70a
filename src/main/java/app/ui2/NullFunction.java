/*
 * A shared Function1 that ignores its argument and always returns null.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
    public static final NullFunction instance = new NullFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
