/*
 * A no-argument navigation callback whose mode, fixed at construction, picks one action: open a
 * named route, go back, advance the guide and open the matching page, or navigate with an extra
 * handler object. Many modes share a behaviour, so changing one mode's route does not change the
 * others that duplicate it. Every branch returns Unit.
 */
package app.ui.bill;

import app.capture.RedPacketNotifyState;
import app.guide.GuideState;
import app.guide.GuideStep;
import app.handlers.ValueChangeHandler;
import app.navigation.NavHelper;
import app.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackEventAction implements Function0 {
    public final NavigationController tracker;
    /**
     * Any int is accepted; modes 0 to 28 have their own case and every other value goes back like
     * the default.
     */
    public final int mode;

    public TrackEventAction(NavigationController navController, int mode) {
        this.mode = mode;
        this.tracker = navController;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        // All cases act on this single controller, captured once before the switch.
        NavigationController navController = this.tracker;
        switch (currentMode) {
            case 0:
                NavHelper.navigate(navController, "assetAuthorizationRecord");
                return unit;
            case 1:
                NavHelper.navigate(navController, "assetTransferRecord");
                return unit;
            case 2:
                NavHelper.navigate(navController, "assetInvalidationRecord");
                return unit;
            case 3:
                // Modes 3, 4 and 10 open the same route.
                NavHelper.navigate(navController, "eltaRioList");
                return unit;
            case 4:
                NavHelper.navigate(navController, "eltaRioList");
                return unit;
            case 5: {
                // Advance the guide, then open the page of the step that was current.
                GuideState.instance.getClass();
                GuideStep nextGuide = GuideState.getCurrentGuide();
                GuideState.advanceGuide();
                // Any other step, including null, only advances the guide and navigates nowhere.
                if (nextGuide == GuideStep.VIDEO_BILL) {
                    NavHelper.navigate(navController, "videoBill");
                } else if (nextGuide == GuideStep.EMAIL_IMPORT) {
                    NavHelper.navigate(navController, "emailImport");
                }
                return unit;
            }
            case 6:
                NavHelper.navigate(navController, "calendarBill");
                return unit;
            case 7:
                NavHelper.navigate(navController, "createBook");
                return unit;
            case 8:
                NavHelper.navigate(navController, "videoBill");
                return unit;
            case 9:
                NavHelper.navigate(navController, "emailImport");
                return unit;
            case 10:
                NavHelper.navigate(navController, "eltaRioList");
                return unit;
            case 11:
                NavHelper.navigate(navController, "policyNewsList");
                return unit;
            case 12:
                // Modes 12, 13, 16, 18 to 20, 22, 25 to 28 and the default branch all just call
                // goBack.
                navController.goBack();
                return unit;
            case 13:
                navController.goBack();
                return unit;
            case 14: {
                // Modes 14 and 24 both open redPacketCenter, but 14 passes a
                // ValueChangeHandler(24) and does not consume the pending notification.
                ValueChangeHandler transform = new ValueChangeHandler(24);
                navController.navigateTo("redPacketCenter", transform);
                return unit;
            }
            case 15: {
                ValueChangeHandler transform = new ValueChangeHandler(26);
                // The handler is passed to navigateTo with the route, unlike the
                // NavHelper.navigate calls used elsewhere.
                navController.navigateTo("aiChatBilling", transform);
                return unit;
            }
            case 16:
                navController.goBack();
                return unit;
            case 17:
                NavHelper.navigate(navController, "elemeOrderList");
                return unit;
            case 18:
                navController.goBack();
                return unit;
            case 19:
                navController.goBack();
                return unit;
            case 20:
                navController.goBack();
                return unit;
            case 21:
                // Modes 21 and 23 open the same route.
                NavHelper.navigate(navController, "inviteFriends");
                return unit;
            case 22:
                navController.goBack();
                return unit;
            case 23:
                NavHelper.navigate(navController, "inviteFriends");
                return unit;
            case 24: {
                // The pending notification is consumed first, then the route opens with an
                // ActionLambda(10).
                RedPacketNotifyState.consumePendingNotify();
                ActionLambda transform = new ActionLambda(10);
                navController.navigateTo("redPacketCenter", transform);
                return unit;
            }
            case 25:
                navController.goBack();
                return unit;
            case 26:
                navController.goBack();
                return unit;
            case 27:
                navController.goBack();
                return unit;
            case 28:
                navController.goBack();
                return unit;
            default:
                // Reached by any mode of 29 or more, or below 0.
                navController.goBack();
                return unit;
        }
    }
}
