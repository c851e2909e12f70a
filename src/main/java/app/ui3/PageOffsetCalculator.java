/*
 * Returns k() times o() as a long, plus d.a() times o() rounded. For example, 3, 100 and 0.25 give
 * 300 + 25 = 325.
 */
package app.ui3;

import kotlin.math.MathKt;

public abstract class PageOffsetCalculator {
    public static final long totalOffset(F.F_2 screenStateStore) {
        return ((long) screenStateStore.k() * screenStateStore.o()) + MathKt.roundToLong(screenStateStore.d.a() * screenStateStore.o());
    }
}
