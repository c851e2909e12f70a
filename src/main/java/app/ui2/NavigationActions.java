/*
 * Maps an integer kind to one navigation step on the captured NavController. Kinds 0 to 13 and 16
 * to 25 call d(), and 14 and 15 navigate to createBook. Kinds 26, 27 and any unmatched value
 * navigate to channelWithdraw, and 28 navigates to channelInviteList. Unlike NavActionHandler, the
 * default here navigates rather than calling d().
 */
package app.ui2;

import app.navigation.NavController;
import app.navigation.NavHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActions implements Function0 {

    /**
     * Chosen once at construction. The constructor takes the controller first and the kind second.
     */
    public final int kind;
    public final NavController navigator;

    public NavigationActions(NavController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Worked example: kind 3 calls d(), kind 15 opens createBook and kind 28 opens
        // channelInviteList. Kind 29 or -1 falls to default and opens channelWithdraw.
        switch (this.kind) {
            case 0:
                this.navigator.d();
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
                // Kinds 14 and 15 both lead to createBook, so changing the route string means
                // editing both cases.
                NavHelper.navigate(this.navigator, "createBook");
                return Unit.INSTANCE;
            case 15:
                NavHelper.navigate(this.navigator, "createBook");
                return Unit.INSTANCE;
            case 16:
                this.navigator.d();
                return Unit.INSTANCE;
            case 17:
                this.navigator.d();
                return Unit.INSTANCE;
            case 18:
                this.navigator.d();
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
                // Kinds 26, 27 and the default share channelWithdraw.
                NavHelper.navigate(this.navigator, "channelWithdraw");
                return Unit.INSTANCE;
            case 27:
                NavHelper.navigate(this.navigator, "channelWithdraw");
                return Unit.INSTANCE;
            case 28:
                // The single entry that reaches channelInviteList.
                NavHelper.navigate(this.navigator, "channelInviteList");
                return Unit.INSTANCE;
            // Taken for every kind outside 0 to 28, so an out-of-range value still navigates to
            // channelWithdraw instead of failing.
            default:
                NavHelper.navigate(this.navigator, "channelWithdraw");
                return Unit.INSTANCE;
        }
    }
}
