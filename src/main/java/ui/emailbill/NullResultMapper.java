/*
 * A stateless one-argument function that returns null for any input.
 */
package ui.emailbill;

import kotlin.jvm.functions.Function1;

public final class NullResultMapper implements Function1 {
    /**
     * Shared single instance; the class holds no state, so one copy serves every caller.
     */
    public static final NullResultMapper instance = new NullResultMapper();

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
