/*
 * Function1 that ignores its argument and always returns null; one shared INSTANCE serves every
 * caller because it holds no state.
 */
package app.eltario.ocr;

import kotlin.jvm.functions.Function1;

public final class NullFunction1 implements Function1 {

    public static final NullFunction1 INSTANCE = new NullFunction1();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}
