/*
 * Adapts a two-argument callback into SignInViewModel.claimWithLocation, passing both values as
 * Doubles.
 */
package app.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoubleRangeCallback implements Function2 {
    public final int action;
    public final SignInViewModel target;

    public DoubleRangeCallback(SignInViewModel target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object latObj, Object lngObj) {
        int action = this.action;
        // Both arguments are cast to Double. A null passes the cast, while any other type throws
        // ClassCastException.
        Double lat = (Double) latObj;
        Double lng = (Double) lngObj;

        // action 0 and every other value make the same claimWithLocation call.
        switch (action) {
            case 0: {
                this.target.claimWithLocation(lat, lng);
                return Unit.INSTANCE;
            }
            default: {
                this.target.claimWithLocation(lat, lng);
                return Unit.INSTANCE;
            }
        }
    }
}
