/*
 * Replays a MemberComponentsKt.showActionButton call with the captured text, click action,
 * modifier, three flags and dimension. The flags are the stored changed mask with bit 1 set,
 * passed through ComposeNodes.updateChangedFlags, and defaults goes through unchanged. invoke's
 * second argument is unboxed and ignored.
 */
package app.coupon;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final float dimension;
    public final int changed;
    public final int defaults;

    public TextButtonLambda(String text, Function0 onClick, Modifier modifier, boolean firstFlag, boolean secondFlag,
            boolean thirdFlag, float dimension, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.dimension = dimension;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: a stored changed of 2 becomes 3, while an odd mask such as 5 is left as it is.
        int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
        MemberComponentsKt.showActionButton(this.text, this.onClick, this.modifier, this.firstFlag, this.secondFlag,
                this.thirdFlag, this.dimension, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
