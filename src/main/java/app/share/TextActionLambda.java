/*
 * Content lambda with a text and a click callback. Which constructor builds it fixes the branch:
 * the three-argument one renders PickerComponents.YearArrowButton, and the four-argument one
 * renders RedPacketUiKt.showStepBadge. The changed field plays a different role in each branch.
 */
package app.share;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui2.RedPacketUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final String text;
    public final Function0 onClick;

    // int, String, Function0
    public TextActionLambda(int changed, String text, Function0<Unit> onClick) {
        // Choosing this overload is what selects the arrow-button branch.
        this.kind = 0;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    // int, int, String, Function0
    public TextActionLambda(int changed, int flags, String text, Function0<Unit> onClick) {
        // Choosing this overload is what selects the step-badge branch.
        this.kind = 1;
        this.changed = changed;
        this.text = text;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Here changed is OR-ed with 1 and becomes the flags, passed first, ahead of the
                // composer, text and callback.
                PickerComponents.YearArrowButton(ComposeNodes.changedFlags(this.changed | 1), composer2, this.text, this.onClick);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                int composerChangedFlags = ComposeNodes.changedFlags(1);
                // Here changed is an ordinary first argument, and the flags come from the constant
                // 1 instead.
                RedPacketUiKt.showStepBadge(this.changed, this.text, this.onClick, composer3, composerChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
