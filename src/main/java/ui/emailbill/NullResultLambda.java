/*
 * A shared one-argument function that ignores its argument and returns null for every input.
 */
package ui.emailbill;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
