/*
 * Shared single-argument function that ignores its argument and always returns null.
 */
package app.script;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction instance = new NullResultFunction();

    public Object invoke(Object value) {
        return null;
    }
}
