/*
 * Replays a MemberComponentsKt.showCardContainer call with the captured modifier, shape,
 * dimension, flag and content. The flags are the stored changed mask with bit 1 set, passed
 * through ComposeNodes.updateChangedFlags, and defaults is forwarded unchanged. The changed
 * argument given to invoke is unboxed and not used.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.Modifier;
import app.ui.layout.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final float dimension;
    public final boolean flag;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public IconLambda(Modifier modifier, Shape shape, float dimension, boolean flag, ComposableLambda content,
            int changed, int defaults) {
        this.modifier = modifier;
        this.shape = shape;
        this.dimension = dimension;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: a stored changed of 4 becomes 4 | 1 = 5 before updateChangedFlags.
        int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
        MemberComponentsKt.showCardContainer(this.modifier, this.shape, this.dimension, this.flag, this.content,
                composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
