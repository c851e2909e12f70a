/*
 * Click action that either goes back or navigates to a fixed route, chosen by the variant set at
 * construction. invoke calls the captured NavigationController directly for navigateBack, or
 * through NavHelper.navigate for routes.
 */
package app.ui2;

import app.navigation.NavHelper;
import app.navigation.NavigationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackClickAction implements Function0 {
    /**
     * Variants 0 to 5, 8, 9, 14 to 17, 20 to 22, 24 and 25 go back. The pairs 6 and 7, 10 and 12,
     * 11 and 13, 18 and 19, and 26 and 27 each share a route. 23 and 28 each have their own route.
     * Any other value, including negatives and numbers above 28, falls to "levelInfo".
     */
    public final int variant;
    public final NavigationController $callback;

    /**
     * Parameter order is controller then variant, the reverse of the field order.
     */
    public TrackClickAction(NavigationController navController, int i) {
        this.variant = i;
        this.$callback = navController;
    }

    @Override
    public final Object invoke() {
        // The variant is fixed at construction, so each instance always takes the same branch.
        switch (this.variant) {
            case 0:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 1:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 2:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 3:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 4:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 5:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 6:
                NavHelper.navigate(this.$callback, "newTimerTask/");
                return Unit.INSTANCE;
            case 7:
                NavHelper.navigate(this.$callback, "newTimerTask/");
                return Unit.INSTANCE;
            case 8:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 9:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 10:
                // Variants 10 and 12 pass the privacy-policy title as the route argument; 11 and
                // 13 pass the user-agreement title.
                NavHelper.navigate(this.$callback, "userAgreement/隐私政策");
                return Unit.INSTANCE;
            case 11:
                NavHelper.navigate(this.$callback, "userAgreement/用户协议");
                return Unit.INSTANCE;
            case 12:
                NavHelper.navigate(this.$callback, "userAgreement/隐私政策");
                return Unit.INSTANCE;
            case 13:
                NavHelper.navigate(this.$callback, "userAgreement/用户协议");
                return Unit.INSTANCE;
            case 14:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 15:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 16:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 17:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 18:
                NavHelper.navigate(this.$callback, "selectAssetsLabel");
                return Unit.INSTANCE;
            case 19:
                NavHelper.navigate(this.$callback, "selectAssetsLabel");
                return Unit.INSTANCE;
            case 20:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 21:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 22:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 23:
                // Variant 23 is the only one that opens "eltaRioList".
                NavHelper.navigate(this.$callback, "eltaRioList");
                return Unit.INSTANCE;
            case 24:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 25:
                this.$callback.navigateBack();
                return Unit.INSTANCE;
            case 26:
                NavHelper.navigate(this.$callback, "joinUs");
                return Unit.INSTANCE;
            case 27:
                NavHelper.navigate(this.$callback, "joinUs");
                return Unit.INSTANCE;
            case 28:
                // Variant 28 is the only one that opens "ranking".
                NavHelper.navigate(this.$callback, "ranking");
                return Unit.INSTANCE;
            // Reached by any variant without its own case, so an unexpected value opens
            // "levelInfo" instead of failing.
            default:
                NavHelper.navigate(this.$callback, "levelInfo");
                return Unit.INSTANCE;
        }
    }
}
