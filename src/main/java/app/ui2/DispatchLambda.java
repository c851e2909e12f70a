/*
 * Composable callback that renders one of five text or HTML composables for a stored label and
 * modifier, with kind choosing which one. Each branch passes the composer from the first argument
 * and a value from ComposeNodes.updateFlags. The second argument is never read.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.share.ui.HtmlContent;
import app.share.ui.ShareMediaUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;

    public DispatchLambda(String str, Modifier modifier, int unusedFlags, int kind) {
        this.kind = kind;
        this.label = str;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kinds 0 to 3 each pick a specific composable. Any other value, including negatives,
        // falls through to HtmlContent.renderHtml. Only kind 0 passes 49 to updateFlags; every
        // other branch passes 1.
        switch (this.kind) {
            case 0:
                RedPacketUiKt.showHtmlContent(this.label, this.modifier, composer, ComposeNodes.updateFlags(49));
                return Unit.INSTANCE;
            case 1:
                RedPacketUiKt.showHtmlPage(this.label, this.modifier, composer, ComposeNodes.updateFlags(1));
                return Unit.INSTANCE;
            case 2:
                InviteShareKt.HtmlWebView(this.label, this.modifier, composer, ComposeNodes.updateFlags(1));
                return Unit.INSTANCE;
            case 3:
                ShareMediaUiKt.ErrorText(this.label, this.modifier, composer, ComposeNodes.updateFlags(1));
                return Unit.INSTANCE;
            default:
                HtmlContent.renderHtml(this.label, this.modifier, composer, ComposeNodes.updateFlags(1));
                return Unit.INSTANCE;
        }
    }
}
