/*
 * Composable block that assembles a top bar through ButtonScaffold.render. It combines the fixed
 * title MineTitle.content, a back button and a navigation icon, each wrapped by
 * ComposableLambdas.rememberLambda under a fixed key, with colors from TopBarDefaults.colors.
 * highlight picks the container color and is also handed to both inner blocks; the navigation
 * controller, preference and mutable state are only passed on to them.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.capture.Preferences;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TopBarDefaults;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpenseSectionContent implements Function2 {
    public final boolean highlight;
    public final boolean flag;
    public final NavController navController;
    public final Preferences.StringPreference preference;
    public final MutableState2 state;

    public ExpenseSectionContent(boolean z, boolean z2, NavController navController, Preferences.StringPreference stringPreference, MutableState2 mutableState2) {
        this.highlight = z;
        this.flag = z2;
        this.navController = navController;
        this.preference = stringPreference;
        this.state = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the low two flag bits equal 2 and F() is true, with Z() called
        // instead.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ComposeMarker marker = CompositionLocals.marker;
            ComposableLambda title = MineTitle.content;
            // BackButtonContent2 gets flag before highlight, the reverse of this class's field
            // order, plus a trailing 1.
            ComposableLambda backButton = ComposableLambdas.rememberLambda(458560020, new BackButtonContent2(this.flag, this.highlight, this.navController, 1), (ComposerImpl) (Composer) composer);
            ComposableLambda navIcon = ComposableLambdas.rememberLambda(749000843, new TopBarNavIcon(this.preference, this.state, this.highlight), (ComposerImpl) composer);
            float barHeight = TopBarDefaults.height;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.f0(964549289);
            // When highlight is true, a fixed ARGB value from ColorFactory.fromArgb is used. When
            // it is false, field b is read from the ColorScheme obtained through j from
            // LocalColorScheme.local. This choice sits between the f0 call above and q(false)
            // below.
            long containerColor = this.highlight ? ColorFactory.fromArgb(4294900457L) : ((ColorScheme) ((ComposerImpl) (Composer) composer).j(LocalColorScheme.local)).b;
            ((ComposerImpl) (Composer) composer).q(false);
            // Only the container color is set; the other three color slots of
            // TopBarDefaults.colors get 0L.
            ButtonScaffold.render(title, null, backButton, navIcon, 0.0f, null, TopBarDefaults.colors(containerColor, 0L, 0L, 0L, (ComposerImpl) (Composer) composer, 30), (Composer) composer, 3462, 178);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
