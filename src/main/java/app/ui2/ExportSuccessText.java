/*
 * Singleton two-argument function that emits the fixed message 导出成功！ through Z.D5_2.b. It passes a
 * modifier from androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f), ColorUtils.sp(18),
 * e1.L_2.i and an l1.x_2 built from l1.x_2.e. AssetComposables wraps it as tipSlot.
 */
package app.ui2;

import app.util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExportSuccessText implements Function2 {
    public static final ExportSuccessText INSTANCE = new ExportSuccessText();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
            d0.z0_2 marker = d0.v_2.a;
            int textAlignCenter = l1.x_2.e;
            long jColorInt = ColorUtils.sp(18);
            e1.L_2 bold = e1.L_2.i;
            Z.D5_2.b("导出成功！", androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f), 0L, jColorInt, bold, null, 0L, null, new l1.x_2(textAlignCenter), 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 130516);
        } else {
            ((androidx.compose.runtime.a_2) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
