/*
 * Shared single-argument function that ignores its input and returns null for every value, null
 * included.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullLambda2 implements Function1 {
    public static final NullLambda2 INSTANCE = new NullLambda2();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
