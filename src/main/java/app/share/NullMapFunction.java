/*
 * A shared single-argument function that ignores its argument, null included, and always returns
 * null.
 */
package app.share;

import kotlin.jvm.functions.Function1;

public final class NullMapFunction implements Function1 {
    public static final NullMapFunction INSTANCE = new NullMapFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}
