/*
 * Composable top-bar body. Unless the composer can skip, it builds a back-button navigation lambda
 * and a TopBarIconAction2 actions lambda. It then renders ButtonScaffold with
 * CertificateComposables.defaultLambda in the first slot and a bar colour chosen by the enabled
 * flag. When enabled, the colour is a fixed ARGB constant passed through ColorFactory.fromArgb;
 * when disabled, it falls back to the ColorScheme barColor from LocalColorScheme. The navigation
 * controller, preference and state are only forwarded to the child lambdas.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import accounting.BackButtonContent;
import app.capture.Preferences;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleCardLambda implements Function2 {
    public final boolean enabled;
    public final NavController config;
    public final Preferences.StringPreference options;
    public final MutableState2 state;

    public ToggleCardLambda(boolean enabled, NavController navController, Preferences.StringPreference preference, MutableState2 state) {
        this.enabled = enabled;
        this.config = navController;
        this.options = preference;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skips only when the low two flag bits equal 2 and F() returns true. For example, flags 2
        // may skip, while 0, 1 or 3 always render.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ComposableLambda defaultLambda = CertificateComposables.defaultLambda;
            boolean isEnabled = this.enabled;
            // Both child lambdas are created through rememberLambda with fixed keys and capture
            // isEnabled, so the icon and actions follow the same flag as the colour. The 20 is
            // passed to BackButtonContent unchanged.
            ComposableLambda navigationIcon = ComposableLambdas.rememberLambda(-207347478, new BackButtonContent(isEnabled, this.config, 20), composer);
            ComposableLambda actions = ComposableLambdas.rememberLambda(2085689633, new TopBarIconAction2(this.options, this.state, isEnabled), composer);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(-750200250);
            long barColor = isEnabled ? ColorFactory.fromArgb(4294900457L) : ((ColorScheme) composerImpl2.j(LocalColorScheme.provider)).barColor;
            composerImpl2.q(false);
            // Only the bar colour differs between enabled and disabled. The other colour slots are
            // 0L, and every other render argument is identical in both cases.
            ButtonScaffold.render(defaultLambda, null, navigationIcon, actions, 0.0f, null, ButtonDefaults.colors(barColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
