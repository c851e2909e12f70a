/*
 * Content lambda that renders a text, a detail string and an enabled flag through one of two
 * composables, chosen by an id fixed at construction. Ids 0 and 1 draw ChatScreenKt.chatImage,
 * while id 2 and any other id draw EmailBillScreenKt.InfoBanner. In every case the Composer comes
 * from invoke's first argument and the last argument from ComposeNodes.k(1).
 */
package app.chat.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import ui.emailbill.EmailBillScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemSaveAction implements Function2 {
    public final int $id;
    public final String $text;
    public final String $detail;
    public final boolean $enabled;

    /**
     * The branch id is the fifth argument. The first three values are stored unchanged and read on
     * every invoke.
     */
    public ItemSaveAction(String str, String str2, boolean z, int i, int i2) {
        this.$id = i2;
        this.$text = str;
        this.$detail = str2;
        this.$enabled = z;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In each branch obj2 must be an Integer, or its cast throws ClassCastException before the
        // composable is called.
        switch ($id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenKt.chatImage(this.$text, this.$detail, this.$enabled, composer, ComposeNodes.k(1));
                return Unit.INSTANCE;
            // Makes the same call as case 0, so ids 0 and 1 render identically.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenKt.chatImage(this.$text, this.$detail, this.$enabled, composer2, ComposeNodes.k(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmailBillScreenKt.InfoBanner(this.$text, this.$detail, this.$enabled, composer3, ComposeNodes.k(1));
                return Unit.INSTANCE;
            // Handles id 3 and any id outside 0 to 2, exactly like case 2.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmailBillScreenKt.InfoBanner(this.$text, this.$detail, this.$enabled, composer4, ComposeNodes.k(1));
                return Unit.INSTANCE;
        }
    }
}
