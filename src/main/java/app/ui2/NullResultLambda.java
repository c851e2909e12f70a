/*
 * Shared singleton function that ignores its argument and always returns null.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
