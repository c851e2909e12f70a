/*
 * Replays one RedeemCodeDialogs.ActionButton call with the stored text, colours, click handler,
 * modifier and flags when invoked with a Composer.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardTextContent implements Function2 {
    public final String text;
    public final long textColor;
    public final long backgroundColor;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier style;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;

    public CardTextContent(String text, long textColor, long backgroundColor, boolean enabled, Function0 onClick, Modifier style, boolean singleLine, int maxLines, int minLines) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.style = style;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // maxLines is not used as a line count here. It is ORed with 1 and passed through
        // updateChangedFlags as the flag word, so a stored 6 becomes 7. minLines is forwarded as
        // ActionButton's last int argument.
        int x = ComposeNodes.updateChangedFlags(this.maxLines | 1);
        RedeemCodeDialogs.ActionButton(this.text, this.textColor, this.backgroundColor, this.enabled, this.onClick, this.style, this.singleLine, composer, x, this.minLines);
        return Unit.INSTANCE;
    }
}
