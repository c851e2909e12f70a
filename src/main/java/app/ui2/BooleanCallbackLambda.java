/*
 * Calls ComposeScreensKt.StatusIcon with the captured visibility flag and the composer, passing
 * changedFlags of 1 (1 | 1 evaluates to 1). The incoming flags are cast to Number and their value
 * is ignored, so a non-Number argument throws ClassCastException.
 */
package app.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ComposeScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackLambda implements Function2 {
    public final boolean $isVisible;

    public BooleanCallbackLambda(boolean z, int i) {
        this.$isVisible = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = 1 | 1;
        ComposeScreensKt.StatusIcon(this.$isVisible, composer, ComposeNodes.changedFlags(i));
        return Unit.INSTANCE;
    }
}
