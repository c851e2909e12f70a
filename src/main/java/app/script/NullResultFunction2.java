/*
 * One-argument function shared through INSTANCE that discards its argument and always yields null.
 */
package app.script;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction2 implements Function1 {
    public static final NullResultFunction2 INSTANCE = new NullResultFunction2();

    @Override
    public final Object invoke(Object ignored) {
        return null;
    }
}
