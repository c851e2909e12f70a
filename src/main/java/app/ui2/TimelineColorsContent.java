/*
 * A composable content lambda that passes three stored colors, a flag and three Function0
 * callbacks, in constructor order, to AssetsScreens2.showAssetRecords, with B_2.k(1) last. The
 * integer second argument is only unboxed.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimelineColorsContent implements Function2 {
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final boolean enabled;
    public final Function0 onClickA;
    public final Function0 onClickB;
    public final Function0 onClickC;

    /**
     * The trailing int, i, is accepted but not stored, so it has no effect on invoke.
     */
    public TimelineColorsContent(long j, long j2, long j3, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.tertiaryColor = j3;
        this.enabled = z;
        this.onClickA = function0;
        this.onClickB = function02;
        this.onClickC = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        ((Integer) obj2).intValue();
        AssetsScreens2.showAssetRecords(this.primaryColor, this.secondaryColor, this.tertiaryColor, this.enabled, this.onClickA, this.onClickB, this.onClickC, composer, app.compose.runtime.B_2.k(1));
        return Unit.INSTANCE;
    }
}
