/*
 * Composes a layout through Z.B_2.c whose colors follow the app skin. When skinEnabled is set, the
 * skin's barBackground color is used, and otherwise w0.A_2.g is used. Two child lambdas are
 * wrapped with l0.p_2.e: a BackButtonContent holding the controller and a TopBarIcon holding the
 * preference and the state, and both receive skinEnabled.
 */
package accounting;

import app.data.state.AppSkin;

import app.capture.Preferences;

import Z.J5_2;
import Z.K5_2;

import androidx.compose.runtime.ComposerImpl;

import app.compose.runtime.r_2;
import app.compose.runtime.u0_2;
import app.compose.runtime.z0_2;

import j3.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final boolean skinEnabled;
    public final AppSkin skin;
    public final I_2 controller;
    public final Preferences.StringPreference preference;
    public final u0_2 state;

    public SectionContent(boolean skinEnabled, AppSkin skin, I_2 controller, Preferences.StringPreference preference, u0_2 state) {
        this.skinEnabled = skinEnabled;
        this.skin = skin;
        this.controller = controller;
        this.preference = preference;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        // Only a low-two-bit value of 2 together with F() returning true skips straight to Z().
        // For example, 10 & 3 = 2 may skip, while 3 & 3 = 3 always composes.
        if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            float defaultHeight = K5_2.a;
            boolean skinEnabled = this.skinEnabled;
            // The skin's colors are read only when skinEnabled is true, so skin is dereferenced
            // only on that path.
            long containerColor = skinEnabled ? this.skin.colors.barBackground : w0.A_2.g;
            z0_2 runtimeLocal = d0.v_2.a;
            J5_2 barColors = K5_2.c(containerColor, 0L, 0L, 0L, composer, 30);
            ScreenLambdas.INSTANCE.getClass();
            Z.B_2.c(
                    ScreenLambdas.firstLambda,
                    null,
                    l0.p_2.e(-2029413369, new BackButtonContent(skinEnabled, this.controller, 2), composer),
                    l0.p_2.e(938818032, new TopBarIcon(this.preference, this.state, skinEnabled), composer),
                    0.0f,
                    null,
                    barColors,
                    composer,
                    3462,
                    178);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
