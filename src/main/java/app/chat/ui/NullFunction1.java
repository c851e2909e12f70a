package app.chat.ui;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless function that ignores its argument and always returns null.
 */
public final class NullFunction1 implements Function1 {
    public static final NullFunction1 INSTANCE = new NullFunction1();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
