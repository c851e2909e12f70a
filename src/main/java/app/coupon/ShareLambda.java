/*
 * Sends one captured NavController and three strings to one of three page composables, chosen by
 * kind. Kind 0 calls InviteShareDialog.showShareDialog, kind 1 calls PaymentScreen.PaymentPage,
 * and every other kind calls LabelEditScreen.LabelEditPage. Each branch passes the strings in
 * stored order and builds its flags from updateChangedFlags(1).
 */
package app.coupon;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.navigation.NavController;
import app.ui3.InviteShareDialog;
import app.ui3.LabelEditScreen;
import app.ui3.PaymentScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareLambda implements Function2 {
    public final int kind;
    public final NavController navController;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    /**
     * kind is the last parameter; changed is accepted but not kept, so each replay uses the fixed
     * mask 1.
     */
    public ShareLambda(NavController navController, String firstText, String secondText, String thirdText,
            int changed, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeNodes.updateChangedFlags(1);
                InviteShareDialog.showShareDialog(this.navController, this.firstText, this.secondText, this.thirdText,
                        composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeNodes.updateChangedFlags(1);
                PaymentScreen.PaymentPage(this.navController, this.firstText, this.secondText, this.thirdText,
                        composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1, whether negative or above 1, opens the label edit page.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposeNodes.updateChangedFlags(1);
                LabelEditScreen.LabelEditPage(this.navController, this.firstText, this.secondText, this.thirdText,
                        composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
