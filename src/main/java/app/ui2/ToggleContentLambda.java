/*
 * Composable top-bar body. It builds an ActivityUrlUpdateAction navigation lambda and a
 * TopAppBarContent actions lambda, then renders ButtonScaffold with DialogComposables3.lambdaOne
 * in the first slot. The enabled flag selects the bar colour: a fixed ARGB constant through
 * ColorFactory.fromArgb when true, or the LocalColorScheme barColor when false. The navigation
 * controller, preference and state reach only the child lambdas. When the composer signals it may
 * skip, nothing is built or rendered.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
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

public final class ToggleContentLambda implements Function2 {
    public final boolean enabled;
    public final NavController config;
    public final Preferences.StringPreference options;
    public final MutableState2 state;

    public ToggleContentLambda(boolean enabled, NavController navController, Preferences.StringPreference preference, MutableState2 state) {
        this.enabled = enabled;
        this.config = navController;
        this.options = preference;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Rendering is skipped only when the low two flag bits equal 2 and F() returns true. Flags
        // such as 0 or 3 always go to the render branch.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ComposableLambda lambdaOne = DialogComposables3.lambdaOne;
            boolean isEnabled = this.enabled;
            // The child lambdas each get their own fixed rememberLambda key and the same isEnabled
            // value used for the colour. The 11 is passed to ActivityUrlUpdateAction unchanged.
            ComposableLambda navigationIcon = ComposableLambdas.rememberLambda(-1070117206, new ActivityUrlUpdateAction(isEnabled, this.config, 11), composer);
            ComposableLambda actions = ComposableLambdas.rememberLambda(2126578081, new TopAppBarContent(this.options, this.state, isEnabled), composer);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(-1373342530);
            long barColor = isEnabled ? ColorFactory.fromArgb(4294900457L) : ((ColorScheme) composerImpl2.j(LocalColorScheme.provider)).barColor;
            composerImpl2.q(false);
            // ButtonDefaults.colors receives only the selected bar colour, with 0L in its other
            // three colour slots. The remaining scaffold arguments do not depend on the enabled
            // flag.
            ButtonScaffold.render(lambdaOne, null, navigationIcon, actions, 0.0f, null, ButtonDefaults.colors(barColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
