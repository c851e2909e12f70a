/*
 * Shared stateless function that ignores its argument and returns null for every input.
 */
package app.share;

import kotlin.jvm.functions.Function1;

public final class NullMapper implements Function1 {
    public static final NullMapper instance = new NullMapper();

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(java.lang.Object arg) {
        return null;
    }
}
