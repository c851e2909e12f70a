/*
 * Singleton Function1 that ignores its argument and returns null for any input.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullMapper4 implements Function1 {
    public static final NullMapper4 INSTANCE = new NullMapper4();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}
