/*
 * Replays a MemberComponentsKt.showTopBar call with the title, four actions, three flags and label
 * captured at construction, in the order they were stored. The composer comes from invoke's first
 * argument, while the second argument is unboxed and discarded. The flags are the stored changed
 * mask with bit 1 set, run through ComposeNodes.updateChangedFlags, and defaults is passed on as
 * is.
 */
package app.coupon;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final String title;
    public final Function0 firstAction;
    public final boolean firstFlag;
    public final Function0 secondAction;
    public final boolean secondFlag;
    public final Function0 thirdAction;
    public final String label;
    public final Function0 fourthAction;
    public final boolean thirdFlag;
    public final int changed;
    public final int defaults;

    /**
     * The constructor parameters follow showTopBar's own parameter order, so a new field must be
     * placed at the matching position in both places.
     */
    public DialogLambda(String title, Function0 firstAction, boolean firstFlag, Function0 secondAction,
            boolean secondFlag, Function0 thirdAction, String label, Function0 fourthAction, boolean thirdFlag,
            int changed, int defaults) {
        this.title = title;
        this.firstAction = firstAction;
        this.firstFlag = firstFlag;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.thirdAction = thirdAction;
        this.label = label;
        this.fourthAction = fourthAction;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: a stored changed of 0 becomes 1 before the update, and 3 stays 3.
        int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
        MemberComponentsKt.showTopBar(this.title, this.firstAction, this.firstFlag, this.secondAction, this.secondFlag,
                this.thirdAction, this.label, this.fourthAction, this.thirdFlag, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
