/*
 * A stateless Function1 whose shared INSTANCE returns null for any argument, including null.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullMapper2 implements Function1 {
    public static final NullMapper2 INSTANCE = new NullMapper2();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
