/*
 * Stateless singleton that returns null for any argument, including null itself.
 */
package app.share.ui;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction instance = new NullResultFunction();

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}
