/*
 * Replays a RedeemScreens.ClickableLabelCard call with the captured label, long value, click
 * action and modifier. The flags come from the stored changed mask with bit 1 set, through
 * ComposeNodes.updateChangedFlags. No defaults mask is stored or passed, and invoke's own changed
 * argument is ignored.
 */
package app.coupon;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String label;
    public final long value;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public LabelLambda(String label, long value, Function0 onClick, Modifier modifier, int changed) {
        this.label = label;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = ComposeNodes.updateChangedFlags(this.changed | 1);
        RedeemScreens.ClickableLabelCard(this.label, this.value, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
