/*
 * Shared singleton function that ignores its argument and returns null on every call.
 */
package app.share.ui;

import kotlin.jvm.functions.Function1;

public final class NullFunction1 implements Function1 {
    public static final NullFunction1 instance = new NullFunction1();

    @Override
    public final Object invoke(Object arg) {
        return null;
    }
}
