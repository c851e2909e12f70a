/*
 * Captures the arguments of one composable call and replays that call when invoked with a
 * composer. Kind 0 calls MemberComponentsKt.showPriceRow with String argument and extra values.
 * Kind 1 calls ShareMediaUiKt.ShareMediaButton with a Function0 and a ShareActions. The
 * constructor that was used fixes kind, and invoke casts argument and extra back to that
 * constructor's types. The changed value passed to invoke is unboxed and ignored; the stored mask,
 * with bit 1 set and run through ComposeNodes.updateChangedFlags, is sent instead.
 */
package app.coupon;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.Modifier;
import app.share.ui.ShareActions;
import app.share.ui.ShareMediaUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonActionLambda implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Holds a String when kind is 0 and a Function0 when kind is 1; the casts in invoke depend on
     * that pairing, and so does extra.
     */
    public final Object argument;
    public final boolean firstFlag;
    public final Object extra;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;
    /**
     * Passed through unchanged as the last argument of whichever call is replayed.
     */
    public final int defaults;

    public ButtonActionLambda(String text, String argument, boolean firstFlag, String extra, Modifier modifier,
            boolean secondFlag, boolean thirdFlag, int changed, int defaults) {
        this.kind = 0;
        this.text = text;
        this.argument = argument;
        this.firstFlag = firstFlag;
        this.extra = extra;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ButtonActionLambda(String text, Function0 argument, Modifier modifier, ShareActions extra,
            boolean firstFlag, boolean secondFlag, boolean thirdFlag, int changed, int defaults) {
        this.kind = 1;
        this.text = text;
        this.argument = argument;
        this.modifier = modifier;
        this.extra = extra;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String argumentText = (String) this.argument;
                String extraText = (String) this.extra;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Example: a stored changed of 6 becomes 6 | 1 = 7 before updateChangedFlags, and
                // a stored 7 stays 7.
                int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
                MemberComponentsKt.showPriceRow(this.text, argumentText, this.firstFlag, extraText, this.modifier,
                        this.secondFlag, this.thirdFlag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Function0 onClick = (Function0) this.argument;
                ShareActions shareActions = (ShareActions) this.extra;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
                ShareMediaUiKt.ShareMediaButton(this.text, onClick, this.modifier, shareActions, this.firstFlag,
                        this.secondFlag, this.thirdFlag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
