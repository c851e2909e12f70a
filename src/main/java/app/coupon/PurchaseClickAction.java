/*
 * Runs a click callback and then navigates the stored NavController to the memberPurchase route.
 */
package app.coupon;

import app.navigation.NavController;
import app.navigation.NavHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PurchaseClickAction implements Function0 {
    public final int action;
    public final Function0 onClick;
    public final NavController source;

    public PurchaseClickAction(Function0 onClick, NavController source, int action) {
        this.action = action;
        this.onClick = onClick;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both action 0 and every other value take the same two steps.
        switch (this.action) {
            case 0: {
                // onClick runs first, so if it throws, NavHelper.navigate is never reached.
                this.onClick.invoke();
                NavHelper.navigate(this.source, "memberPurchase");
                return Unit.INSTANCE;
            }
            default: {
                this.onClick.invoke();
                NavHelper.navigate(this.source, "memberPurchase");
                return Unit.INSTANCE;
            }
        }
    }
}
