/*
 * Content lambda that renders one stored string through one of six composables chosen by an id.
 * invoke takes the Composer from its first argument, requires an Integer second argument, and
 * calls the selected function with the message and the value of ComposeNodes.k(1). Only the
 * default branch passes an extra ModifierCompanion.b argument before the composer.
 */
package app.chat.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.ModifierCompanion;
import app.share.ui.ShareMediaUiKt;
import app.ui2.AssetsComposablesKt;
import app.ui2.ChainAssetScreens;
import app.ui3.ScreenComposables;
import ui.emailbill.EmailBillScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextAction implements Function2 {
    public final int $id;
    public final String message;

    /**
     * The branch id is the third argument.
     */
    public TextAction(String str, int i, int i2) {
        this.$id = i2;
        this.message = str;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: new TextAction(msg, 0, 4) renders msg through AssetsSectionTitle. With 5, or
        // any id outside 0 to 4, it goes to ErrorText.
        switch ($id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenKt.audioPlayer(this.message, composer, ComposeNodes.k(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmailBillScreenKt.StatusText(this.message, composer2, ComposeNodes.k(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposables.htmlContent(this.message, composer3, ComposeNodes.k(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChainAssetScreens.statusTag(this.message, composer4, ComposeNodes.k(1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AssetsComposablesKt.AssetsSectionTitle(this.message, composer5, ComposeNodes.k(1));
                return Unit.INSTANCE;
            // Catches id 5 and any unlisted id, so an unexpected id shows the message through
            // ErrorText rather than failing.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShareMediaUiKt.ErrorText(this.message, ModifierCompanion.b, composer6, ComposeNodes.k(1));
                return Unit.INSTANCE;
        }
    }
}
