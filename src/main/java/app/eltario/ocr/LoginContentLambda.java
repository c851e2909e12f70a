/*
 * Compose content for the login screen, with two nested roles chosen by kind. Any non-zero kind
 * wraps a fresh kind-0 instance through l0.p_2.e and passes it to ThemePalettes.ProvideTheme. Kind
 * 0 gets a LoginManager bound to the activity and draws LoginScreen with it. Both branches take
 * the composer as the first argument and an int flag set as the second.
 */
package app.eltario.ocr;

import app.theme.ThemePalettes;
import app.ui3.LoginScreenKt;

import com.valnoto.monkeyai.MainActivity;
import com.valnoto.monkeyai.data.local.LoginManager;

import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginContentLambda implements Function2 {

    public final int kind;

    public final MainActivity activity;

    public LoginContentLambda(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // The test passes only when the flag's low two bits equal 2 and F() also
                    // returns true; then Z() is called instead of drawing. For example, flags 6
                    // (binary 110) give 6 & 3 = 2, while flags 3 give 3.
                    d0.r_2 composer = (d0.r_2) obj;
                    androidx.compose.runtime.a_2 composerImpl;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        z0_2 compositionLocal = d0.v_2.a;
                        androidx.compose.runtime.a_2 currentComposer = (androidx.compose.runtime.a_2) composer;
                        currentComposer.f0(-1769195154);
                        Object rememberedValue = currentComposer.R();
                        // A LoginManager is built only when R() returns the d0.q_2.a marker, and
                        // that new object is handed to q0. Any other value from R() is cast to
                        // LoginManager and used as is.
                        if (rememberedValue == d0.q_2.a) {
                            rememberedValue = new LoginManager(activity);
                            currentComposer.q0(rememberedValue);
                        }
                        LoginManager loginManager = (LoginManager) rememberedValue;
                        // q(false) comes after the lookup and before LoginScreen, so only the
                        // lookup sits between the f0 call with key -1769195154 and this call.
                        currentComposer.q(false);
                        LoginScreenKt.LoginScreen(loginManager, currentComposer, LoginManager.$stable);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    d0.r_2 composer = (d0.r_2) obj;
                    androidx.compose.runtime.a_2 composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        z0_2 compositionLocal = d0.v_2.a;
                        // Each call builds a new kind-0 instance over the same activity. That
                        // inner instance is what later reads this.activity when it creates the
                        // LoginManager.
                        ThemePalettes.ProvideTheme(l0.p_2.e(909109074, new LoginContentLambda(activity, 0), composer), composer, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
