/*
 * Lays out a ButtonScaffold with a shared title, a navigation slot and an action slot, coloured
 * from the captured tint and availability flag. invoke builds both slot lambdas from the captured
 * navigator, preference and title state. It then picks the content colour from $available and
 * passes everything to ButtonScaffold.scaffold. When the composer reports nothing changed, it
 * skips to the group end instead.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.capture.Preferences;
import app.compose.lambda.ContentLambda;
import app.compose.lambda.ContentLambdas;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ButtonScaffoldDefaults;
import app.compose.layout.ThemeColors;
import app.compose.layout.ThemeLocals;
import app.compose.runtime.ComposerHandle;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.navigation.NavigationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountCardContent implements Function2 {
    /**
     * Passed as the first colour argument to ButtonScaffoldDefaults.buttonColors.
     */
    public final long $tint;
    /**
     * Selects the content colour and is also passed to both slot lambdas.
     */
    public final boolean $available;
    public final NavigationController $navigator;
    public final Preferences.StringPreference $store;
    public final MutableState2 $title;

    /**
     * Argument order (tint, preference, title state, navigator, flag) differs from field order, so
     * callers must follow the parameter list.
     */
    public AmountCardContent(long j, Preferences.StringPreference stringPreference, MutableState2 mutableState2, NavigationController navController, boolean z) {
        this.$tint = j;
        this.$available = z;
        this.$navigator = navController;
        this.$store = stringPreference;
        this.$title = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Low bits equal to 2 mean the caller saw no change; only then, and only while the
        // composer is skipping, is the previous output reused.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) ((ComposerHandle) obj)).getSkipping()) {
            CompositionLocalKey localKey = CompositionLocals.colorScheme;
            ContentLambda titleContent = AmountCardLambdas.title;
            boolean z = this.$available;
            ContentLambda navigationContent = ContentLambdas.contentLambda(150267434, new ComposeActionLambda(this.$navigator, z, 19), (ComposerHandle) obj);
            ContentLambda composableLambda = ContentLambdas.contentLambda(773881889, new TopBarActionContent(this.$store, this.$title, z), (ComposerHandle) obj);
            float f = ButtonScaffoldDefaults.defaultHeight;
            ComposerImpl composerImpl = (ComposerImpl) ((ComposerHandle) obj);
            composerImpl.f0(821764533);
            // true picks RealNameScreens.colorSuccess; false reads the secondary colour from the
            // theme colours local.
            long contentColor = z ? RealNameScreens.colorSuccess : ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).secondary;
            composerImpl.q(false);
            ButtonScaffold.scaffold(titleContent, null, navigationContent, composableLambda, 0.0f, null,
                    ButtonScaffoldDefaults.buttonColors(this.$tint, 0L, contentColor, 0L, composerImpl, 22), composerImpl, 3462, 178);
        } else {
            ((ComposerImpl) ((ComposerHandle) obj)).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
