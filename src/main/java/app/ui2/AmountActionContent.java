/*
 * Keeps an amount and enabled flag fixed at construction and, on each invoke with a Composer,
 * renders ComposeScreensKt.StatusBanner with them.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui3.ComposeScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountActionContent implements Function2 {
    public final long amount;
    public final boolean enabled;

    public AmountActionContent(long amount, boolean enabled, int value) {
        this.amount = amount;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 is only checked as an Integer, throwing if null or another type; the flags passed on
        // come from updateChangedFlags(1).
        int i = ComposeNodes.updateChangedFlags(1);
        ComposeScreensKt.StatusBanner(amount, enabled, composer, i);
        return Unit.INSTANCE;
    }
}
