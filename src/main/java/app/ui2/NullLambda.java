/*
 * A shared one-argument function that ignores its argument and always returns null.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullLambda implements Function1 {
    public static final app.ui2.NullLambda instance = new app.ui2.NullLambda();

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}
