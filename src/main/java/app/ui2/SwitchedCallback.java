/*
 * A two-argument function that dispatches on kind to one of twenty-one screen functions. Each one
 * is called with the stored j3.I_2 target, the composer and B_2.k(1). Kinds 0 through 19 each have
 * their own case, and any other value falls to ShareMediaScreenKt.ShareMediaScreen. The second
 * argument is unboxed but not used, so it must be an Integer or the call throws
 * ClassCastException.
 */
package app.ui2;

import app.ui3.GalleryScreen;
import app.ui3.InviteCards;
import app.ui3.InviteScreen;
import app.ui3.ContentScreenKt;
import app.ui3.ReimburseAccountComposables;
import app.ui3.RedPacketItemKt;
import app.ui3.ShareMediaScreenKt;
import app.ui3.SkinComposables;
import app.ui3.TaskComposables;
import app.ui3.UserProfileCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedCallback implements Function2 {
    public final int kind;
    public final j3.I_2 target;

    /**
     * The middle argument, i, is discarded and only i2 is kept as kind, so two instances that
     * differ only in i behave the same.
     */
    public SwitchedCallback(j3.I_2 navController, int i, int i2) {
        this.kind = i2;
        this.target = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        ((Integer) obj2).intValue();
        // Because default catches every unlisted kind, a new case needs a number outside 0..19.
        // Callers that already pass that number will then reach the new screen instead of
        // ShareMediaScreen.
        switch (this.kind) {
            case 0:
                AssetsScreens2.showAssetsContent(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 1:
                RealNameScreens.showVerifyScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 2:
                RedPacketItemKt.CartoonSection(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 3:
                InviteShareKt.InviteRedPacketScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 6 and 13 all lead to withdraw screens through different classes:
                // WithdrawPage.WithdrawContent, WalletScreens.WithdrawContent and
                // WithdrawComposables.WithdrawPage. Changing one does not change the others.
                WithdrawPage.WithdrawContent(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 5:
                ReimburseAccountComposables.ReimburseAccountPage(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 6:
                WalletScreens.WithdrawContent(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 7:
                AssetsComposablesKt.ThemeTabBar(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 8:
                SkinComposables.SkinPreviewHost(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 9:
                SkinPickerKt.SkinScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 10:
                TimberTaskPage.TimberTaskContent(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 11:
                GalleryScreen.showGallery(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 12:
                BudgetScreenKt.BudgetScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 13:
                WithdrawComposables.WithdrawPage(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 14:
                ContentScreenKt.ContentScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 15:
                TaskComposables.TaskScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 16:
                SignInScreen.SignInContent(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 17:
                UserProfileCard.showUserProfile(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 18:
                InviteScreen.showInviteScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            case 19:
                InviteCards.showCategoryPanel(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            // Reached for any kind outside 0..19, for example 20 or -1.
            default:
                ShareMediaScreenKt.ShareMediaScreen(this.target, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
        }
    }
}
