/*
 * Stateless one-argument function that ignores its input and returns null, shared through the
 * INSTANCE singleton.
 */
package app.script;

import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object ignored) {
        return null;
    }
}
