/*
 * Packs eleven different screen-content calls into one two-argument invoker: variant selects the
 * target, and invoke casts the two stored Object fields to the types that target expects before
 * passing them along with the boolean and the composer. The constructors place their objects into
 * $onAction and $onDemandExecute in different orders, so a variant works only with a constructor
 * whose placement matches its casts; a mismatch shows up as ClassCastException at invoke time, not
 * at construction. Every branch checks that the second argument is an Integer, otherwise ignores
 * it, and returns Unit.
 */
package app.share;

import app.bill.ui3.VideoTaskScreens;
import app.data.state.AppSkin;
import app.theme.NavDestinations;
import app.ui2.SkinPickerKt;
import app.ui2.WithdrawComposables;
import app.ui.bill.HomeScreenKt;
import app.coupon.MemberAccessGate;
import app.nav.NavController;
import ui.emailbill.EmailBillScreenKt;
import app.ui3.ChainAssetDetailKt;
import app.ui3.ComposeScreensKt;
import app.ui3.SkinComposables;
import app.ui2.RedPacketComposablesKt;

import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse;
import com.valnoto.monkeyai.data.remote.HeatStatDetailItem;
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData;
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData;
import com.valnoto.monkeyai.data.remote.UserWithdrawUnlockData;
import com.valnoto.monkeyai.data.remote.VideoTaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

public final class ScreenActionInvoker implements Function2 {
    // Selects which of the merged invokers this instance runs.
    public final int variant;
    /**
     * Passed to every target, but its argument position differs: third for BillingOptionsSheet and
     * VideoTaskCard, first for FooterActions, second for most data cards.
     */
    public final boolean $isLongPressed;
    /**
     * Holds a Function1 for variants 0 and 3, a Function0 for 1, a MemberAccessGate for 2, a
     * String for 5, and the data item for 4 and 6 through the default branch.
     */
    public final Object $onAction;
    /**
     * Holds a Function0 for variants 0, 1, 4 and 6 through the default branch, a NavController for
     * 2, and the data object for 3 and 5.
     */
    public final Object $onDemandExecute;

    /**
     * Always builds the default-branch invoker: variant is fixed at 10, which no case label
     * matches, and the status goes to $onAction where that branch reads it.
     */
    public ScreenActionInvoker(VideoTaskStatus videoTaskStatus, Function0 function0, boolean z, int i) {
        this.variant = 10;
        this.$onAction = videoTaskStatus;
        this.$onDemandExecute = function0;
        this.$isLongPressed = z;
    }

    /**
     * Stores the first object in $onDemandExecute and the second in $onAction; for variant 2, for
     * example, the NavController comes first and the MemberAccessGate second.
     */
    public ScreenActionInvoker(Object obj, Object obj2, boolean z, int i, int i2) {
        this.variant = i2;
        this.$onDemandExecute = obj;
        this.$onAction = obj2;
        this.$isLongPressed = z;
    }

    /**
     * Same field placement as the previous constructor, with the boolean given between the two
     * objects.
     */
    public ScreenActionInvoker(Object obj, boolean z, Object obj2, int i, int i2) {
        this.variant = i2;
        this.$onDemandExecute = obj;
        this.$isLongPressed = z;
        this.$onAction = obj2;
    }

    /**
     * Reverses the placement: the first object goes to $onAction and the Function0 to
     * $onDemandExecute, which suits branches such as 4 and 6 that read the data item from
     * $onAction.
     */
    public ScreenActionInvoker(Object obj, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.$onAction = obj;
        this.$isLongPressed = z;
        this.$onDemandExecute = function0;
    }

    /**
     * Fixes variant at 1 and stores the two functions in the order FooterActions takes them after
     * the boolean.
     */
    public ScreenActionInvoker(boolean z, Function0 function0, Function0 function02, int i) {
        this.variant = 1;
        this.$isLongPressed = z;
        this.$onDemandExecute = function0;
        this.$onAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 forwards the stored function pair to BillingOptionsSheet, with the
                // boolean placed last before the composer.
                Function0 function0 = (Function0) this.$onDemandExecute;
                Function1 function1 = (Function1) this.$onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each branch passes a fixed constant through updateChangedFlags instead of a
                // captured value: 7 here, then 3463, 513, and 1 from variant 3 onward, default
                // included.
                int iUpdateChangedFlags = ComposeNodes.updateChangedFlags(7);
                BillingOptionComponents.BillingOptionsSheet(function0, function1, this.$isLongPressed, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = (Function0) this.$onDemandExecute;
                Function0 function03 = (Function0) this.$onAction;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = ComposeNodes.updateChangedFlags(3463);
                // FooterActions takes the boolean first, then the two functions in stored order.
                EmailBillScreenKt.FooterActions(this.$isLongPressed, function02, function03, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                NavController navController = (NavController) this.$onDemandExecute;
                MemberAccessGate memberAccessGate = (MemberAccessGate) this.$onAction;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = ComposeNodes.updateChangedFlags(513);
                // AssetOverview receives the boolean between the NavController and the gate.
                HomeScreenKt.AssetOverview(navController, this.$isLongPressed, memberAccessGate, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ChainAssetDetailResponse chainAssetDetailResponse = (ChainAssetDetailResponse) this.$onDemandExecute;
                Function1 function12 = (Function1) this.$onAction;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = ComposeNodes.updateChangedFlags(1);
                ChainAssetDetailKt.AssetDetailCard(chainAssetDetailResponse, this.$isLongPressed, function12, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                HeatStatDetailItem heatStatDetailItem = (HeatStatDetailItem) this.$onAction;
                Function0 function04 = (Function0) this.$onDemandExecute;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = ComposeNodes.updateChangedFlags(1);
                ComposeScreensKt.HeatStatItemRow(heatStatDetailItem, this.$isLongPressed, function04, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                RedPacketNewUserData redPacketNewUserData = (RedPacketNewUserData) this.$onDemandExecute;
                String str = (String) this.$onAction;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags6 = ComposeNodes.updateChangedFlags(1);
                // NewUserProgressBar takes the boolean third, after the String read from
                // $onAction.
                RedPacketComposablesKt.NewUserProgressBar(redPacketNewUserData, str, this.$isLongPressed, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                RedPacketBalanceData redPacketBalanceData = (RedPacketBalanceData) this.$onAction;
                Function0 function05 = (Function0) this.$onDemandExecute;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags7 = ComposeNodes.updateChangedFlags(1);
                RedPacketComposablesKt.BalanceCard(redPacketBalanceData, this.$isLongPressed, function05, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                AppSkin appSkin = (AppSkin) this.$onAction;
                Function0 function06 = (Function0) this.$onDemandExecute;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags8 = ComposeNodes.updateChangedFlags(1);
                SkinComposables.SkinOptionItem(appSkin, this.$isLongPressed, function06, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                NavDestinations navDestinations = (NavDestinations) this.$onAction;
                Function0 function07 = (Function0) this.$onDemandExecute;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = ComposeNodes.updateChangedFlags(1);
                SkinPickerKt.ThemeOption(navDestinations, this.$isLongPressed, function07, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                UserWithdrawUnlockData userWithdrawUnlockData = (UserWithdrawUnlockData) this.$onAction;
                Function0 function08 = (Function0) this.$onDemandExecute;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags10 = ComposeNodes.updateChangedFlags(1);
                WithdrawComposables.UnlockCard(userWithdrawUnlockData, this.$isLongPressed, function08, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            default:
                // Reached for variant 10 from the first constructor and for any other unlisted
                // value; VideoTaskCard takes the callback before the boolean, unlike data-card
                // branches 4 and 6 to 9.
                VideoTaskStatus videoTaskStatus = (VideoTaskStatus) this.$onAction;
                Function0 function09 = (Function0) this.$onDemandExecute;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags11 = ComposeNodes.updateChangedFlags(1);
                VideoTaskScreens.VideoTaskCard(videoTaskStatus, function09, this.$isLongPressed, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
        }
    }
}
