/*
 * Composable body that renders a top bar through ButtonScaffold.render. The stored enabled flag
 * sets the bar colour and is also handed to the navigation-icon and actions content. The caller
 * passes a composer and an integer of change flags. Unless the composer can skip, invoke builds
 * two child lambdas, picks the colour and hands everything to the scaffold. The navigation
 * controller, preference and state are only forwarded to those child lambdas.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.capture.Preferences;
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

public final class ColoredContentLambda implements Function2 {
    public final boolean enabled;
    public final long color;
    public final NavController config;
    public final Preferences.StringPreference options;
    public final MutableState2 state;

    public ColoredContentLambda(long color, Preferences.StringPreference preference, MutableState2 state, NavController navController, boolean enabled) {
        this.enabled = enabled;
        this.color = color;
        this.config = navController;
        this.options = preference;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // The group is skipped only when the low two flag bits equal 2 and F() returns true. For
        // example, flags 6 (low bits 2) can skip, while 3 or 0 always render.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ComposableLambda defaultLambda = ImportComposables.defaultLambda;
            boolean isEnabled;
            // isEnabled is assigned inside this call and reused below for the actions lambda and
            // the bar colour, so all three follow one value of the flag.
            ComposableLambda navigationIcon = ComposableLambdas.rememberLambda(764704370, new NavigationIconContent(this.config, isEnabled = this.enabled, 5), composer);
            ComposableLambda actions = ComposableLambdas.rememberLambda(-247924887, new TopBarTitleContent(this.options, this.state, isEnabled), composer);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(813040241);
            // When enabled, the colour comes from the constructor; otherwise barColor is read from
            // the ColorScheme supplied through LocalColorScheme. The read is bracketed by the f0
            // and q(false) calls.
            long barColor = isEnabled ? this.color : ((ColorScheme) composerImpl2.j(LocalColorScheme.provider)).barColor;
            composerImpl2.q(false);
            // Only the container colour given to ButtonDefaults.colors varies; the other three
            // colour arguments are 0L, and the remaining scaffold arguments are the same in both
            // cases.
            ButtonScaffold.render(defaultLambda, null, navigationIcon, actions, 0.0f, null, ButtonDefaults.colors(barColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
