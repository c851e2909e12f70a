/*
 * Maps any input, null included, to null; the single shared INSTANCE holds no state.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

final public class NullMapper3 implements Function1 {

    public static final NullMapper3 INSTANCE = new NullMapper3();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {

        return null;
    }
}
