/*
 * Singleton two-argument function that emits the fixed title 资产账户 through Z.D5_2.b, passing
 * ColorUtils.sp(18) and e1.L_2.h as arguments; MineTitle wraps this instance as its title.
 */
package app.ui2;

import app.util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetAccountTitle implements Function2 {
    public static final AssetAccountTitle INSTANCE = new AssetAccountTitle();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        // The else branch runs only when the low two bits of the second argument equal 2 and F()
        // returns true; it calls Z() and emits no text.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
            d0.z0_2 marker = d0.v_2.a;
            long jColorInt = ColorUtils.sp(18);
            Z.D5_2.b("资产账户", null, 0L, jColorInt, e1.L_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        } else {
            ((androidx.compose.runtime.a_2) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
