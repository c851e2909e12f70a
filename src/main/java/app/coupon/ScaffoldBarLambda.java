/*
 * Replays one of two container calls on the captured modifier and content. Kind 0 calls
 * MemberComponentsKt.showThemedContainer with updateChangedFlags(55), and any other kind calls
 * ContentLayout.Layout with updateChangedFlags(49). The constructor's changed argument is not
 * stored, so both masks are fixed constants rather than the caller's value.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.Modifier;
import app.ui3.ContentLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldBarLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ComposableLambda content;

    /**
     * The third argument is accepted and dropped; only modifier, content and kind survive into
     * invoke.
     */
    public ScaffoldBarLambda(Modifier modifier, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                // The values 55 and 49 differ only in the bits worth 2 and 4 (55 = 49 + 6).
                int flags = ComposeNodes.updateChangedFlags(55);
                MemberComponentsKt.showThemedContainer(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposeNodes.updateChangedFlags(49);
                ContentLayout.Layout(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
