/*
 * Draws a SkinComposables.ColorDot in the captured colour.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.ComposerHandle;
import app.ui3.SkinComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollLambda implements Function2 {
    public final long $color;

    /**
     * The int argument is not stored.
     */
    public ScrollLambda(long j, int i) {
        this.$color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming change bits are ignored, and ComposeNodes.changedBits(1) is passed instead.
        SkinComposables.ColorDot(this.$color, (ComposerHandle) obj, ComposeNodes.changedBits(1));
        return Unit.INSTANCE;
    }
}
