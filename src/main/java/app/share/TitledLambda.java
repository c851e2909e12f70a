/*
 * Content lambda pairing a title with an int, rendering one of three composables chosen by kind.
 * Kind 0 renders PermissionDialogs.numberedRow, kind 1 renders EmailBillScreenKt.ChannelBadge, and
 * kind 2 or any other value renders HtmlContent.renderText. Every branch passes the stored int
 * first, a changedFlags result second, then the composer and the title.
 */
package app.share;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.share.ui.HtmlContent;
import ui.emailbill.EmailBillScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final String title;

    // String, int, int, int
    public TitledLambda(String str, int changed, int flags, int kind) {
        // The kind comes from the last argument; any value above 2 behaves like 2.
        this.kind = kind;
        this.title = str;
        this.changed = changed;
    }

    // int, String, int
    public TitledLambda(int changed, String title, int flags) {
        // This overload always builds kind 0, the numbered row.
        this.kind = 0;
        this.changed = changed;
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Only this branch feeds 55 to changedFlags; the others feed 1.
                PermissionDialogs.numberedRow(this.changed, ComposeNodes.changedFlags(55), composer2, this.title);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                EmailBillScreenKt.ChannelBadge(this.changed, ComposeNodes.changedFlags(1), composer3, this.title);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Number) changed).intValue();
                HtmlContent.renderText(this.changed, ComposeNodes.changedFlags(1), composer4, this.title);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composer;
                ((Number) changed).intValue();
                HtmlContent.renderText(this.changed, ComposeNodes.changedFlags(1), composer5, this.title);
                return Unit.INSTANCE;
        }
    }
}
