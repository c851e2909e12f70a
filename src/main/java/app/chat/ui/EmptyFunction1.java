/*
 * Shared, stateless Function1 whose invoke ignores its argument and always returns null.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function1;

public final class EmptyFunction1 implements Function1 {
    public static final EmptyFunction1 INSTANCE = new EmptyFunction1();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
