/*
 * A composable content lambda that draws one fixed label through Z.D5_2.b in one of two styles,
 * chosen by showIcon. When showIcon is true, the call passes the color from
 * ColorUtils.colorOf(18), e1.L_2.g and a color converted from e1.w_2.a. Otherwise it passes zeros
 * and nulls in those positions. Each branch opens with f0 and its own integer and ends with
 * q(false).
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.theme.ColorConverter;
import app.theme.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CertificateContent implements Function2 {
    public final boolean showIcon;

    public CertificateContent(boolean z) {
        this.showIcon = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        // When the low two bits of the second argument are 2 (for example 6 & 3 == 2) and F()
        // returns true, Z() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.F()) {
                composerImpl.Z();
                return Unit.INSTANCE;
            }
        }
        d0.z0_2 groupKey = d0.v_2.a;
        if (this.showIcon) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(999329378);
            long colorOf = ColorUtils.colorOf(18);
            // The result of getClass() is not used. It only throws NullPointerException if
            // e1.L_2.b is null, and it does so before e1.L_2.g is read.
            e1.L_2.b.getClass();
            Z.D5_2.b("链上凭证", null, 0L, colorOf, e1.L_2.g, ColorConverter.toColor(e1.w_2.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 199686, 0, 130966);
            composerImpl2.q(false);
        } else {
            ComposerImpl composerImpl3 = (ComposerImpl) composer;
            composerImpl3.f0(999632217);
            // Compared with the icon branch, this call uses 6 and 131070 as its trailing integers
            // instead of 199686 and 130966.
            Z.D5_2.b("链上凭证", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl3, 6, 0, 131070);
            composerImpl3.q(false);
        }
        return Unit.INSTANCE;
    }
}
