/*
 * A shared one-argument function that ignores its input and always returns null.
 */
package app.ui.eltario;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1<Object, Object> {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object p1) {
        return null;
    }
}
