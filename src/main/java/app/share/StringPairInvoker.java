/*
 * Serves as a composable lambda that redraws PosterDialogs.showIconLabel with a string, an int,
 * two longs, a boolean and a callback captured at construction.
 */
package app.share;

import app.ui3.PosterDialogs;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringPairInvoker implements Function2 {
    public final String cutWidth;
    public final int duration;
    public final long cutStartOffset;
    public final long cutEndOffset;
    public final boolean isOutro;
    public final Function0 onConfirm;

    /**
     * The change flags used in invoke come from the constant 7, not from string2.
     */
    public StringPairInvoker(String string, int width, long min, long max, boolean backOffset, Function0 front, int string2) {
        this.cutWidth = string;
        this.duration = width;
        this.cutStartOffset = min;
        this.cutEndOffset = max;
        this.isOutro = backOffset;
        this.onConfirm = front;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first argument; the second is not read.
        PosterDialogs.showIconLabel(this.cutWidth, this.duration, this.cutStartOffset, this.cutEndOffset, this.isOutro, this.onConfirm, (Composer) obj, ComposeNodes.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
