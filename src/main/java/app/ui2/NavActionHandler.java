/*
 * Runs one navigation step on the captured NavController, chosen by route, and returns Unit. Route
 * 0 navigates to channelWithdraw through NavHelper.navigate, and routes 17 and 18 navigate to
 * feedback/. Every other value, including numbers outside 0 to 28, calls d() on the controller.
 * Many numbered cases share the same body, so callers tell these actions apart only by the route
 * they pass.
 */
package app.ui2;

import app.navigation.NavController;
import app.navigation.NavHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavActionHandler implements Function0 {

    /**
     * Fixed at construction. The constructor takes the controller first and the route second, the
     * reverse of the field order.
     */
    public final int route;
    public final NavController navigator;

    public NavActionHandler(NavController navigator, int route) {
        this.route = route;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Worked example: route 5 and route 40 both end in d(), while route 17 goes to feedback/.
        switch (this.route) {
            case 0:
                // The only case that opens channelWithdraw, so changing this string affects route
                // 0 alone.
                NavHelper.navigate(this.navigator, "channelWithdraw");
                return Unit.INSTANCE;
            case 1:
                this.navigator.d();
                return Unit.INSTANCE;
            case 2:
                this.navigator.d();
                return Unit.INSTANCE;
            case 3:
                this.navigator.d();
                return Unit.INSTANCE;
            case 4:
                this.navigator.d();
                return Unit.INSTANCE;
            case 5:
                this.navigator.d();
                return Unit.INSTANCE;
            case 6:
                this.navigator.d();
                return Unit.INSTANCE;
            case 7:
                this.navigator.d();
                return Unit.INSTANCE;
            case 8:
                this.navigator.d();
                return Unit.INSTANCE;
            case 9:
                this.navigator.d();
                return Unit.INSTANCE;
            case 10:
                this.navigator.d();
                return Unit.INSTANCE;
            case 11:
                this.navigator.d();
                return Unit.INSTANCE;
            case 12:
                this.navigator.d();
                return Unit.INSTANCE;
            case 13:
                this.navigator.d();
                return Unit.INSTANCE;
            case 14:
                this.navigator.d();
                return Unit.INSTANCE;
            case 15:
                this.navigator.d();
                return Unit.INSTANCE;
            case 16:
                this.navigator.d();
                return Unit.INSTANCE;
            case 17:
                // Routes 17 and 18 are the two entries that pass feedback/, with its trailing
                // slash kept as written. Both must be edited together.
                NavHelper.navigate(this.navigator, "feedback/");
                return Unit.INSTANCE;
            case 18:
                NavHelper.navigate(this.navigator, "feedback/");
                return Unit.INSTANCE;
            case 19:
                this.navigator.d();
                return Unit.INSTANCE;
            case 20:
                this.navigator.d();
                return Unit.INSTANCE;
            case 21:
                this.navigator.d();
                return Unit.INSTANCE;
            case 22:
                this.navigator.d();
                return Unit.INSTANCE;
            case 23:
                this.navigator.d();
                return Unit.INSTANCE;
            case 24:
                this.navigator.d();
                return Unit.INSTANCE;
            case 25:
                this.navigator.d();
                return Unit.INSTANCE;
            case 26:
                this.navigator.d();
                return Unit.INSTANCE;
            case 27:
                this.navigator.d();
                return Unit.INSTANCE;
            case 28:
                this.navigator.d();
                return Unit.INSTANCE;
            // Any route not matched above, whether negative or above 28, lands here and calls d(),
            // like most of the numbered cases.
            default:
                this.navigator.d();
                return Unit.INSTANCE;
        }
    }
}
