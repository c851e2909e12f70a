/*
 * Builds the top bar of a section whose look depends on the expanded flag. It wraps a back-button
 * lambda and a top-bar action lambda, picks a container color, and hands both lambdas and the
 * color to ButtonScaffold.c. The navigator reaches only the back-button content. The string
 * preference and the mutable state reach only the action content, passed through unchanged.
 */
package app.ui2;

import app.capture.Preferences;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import androidx.compose.runtime.ComposerImpl;
import j3.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l0.ComposableLambda;
import l0.ComposableLambdas;
import w0.ColorPalette;

public final class AccountSectionContent implements Function2 {
    public final boolean expanded;
    public final NavController navigator;
    public final Preferences.StringPreference state;
    public final MutableState2 scope;

    public AccountSectionContent(final boolean expanded, final NavController navigator, final Preferences.StringPreference state, final MutableState2 scope) {
        this.expanded = expanded;
        this.navigator = navigator;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposerImpl composerImpl;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            final ColorScheme colorScheme = CompositionLocals.a;
            ComposableCache.INSTANCE.getClass();
            final ComposableLambda composableLambda = ComposableCache.composable;
            // BackButtonContent gets the expanded flag, the navigator and the constant 12 exactly
            // as given.
            final ComposableLambda composableLambda2 = ComposableLambdas.e(462107698, new BackButtonContent(expanded, navigator, 12), composer);
            final ComposableLambda composableLambda3 = ComposableLambdas.e(-1943364375, new TopBarIconAction(state, scope, expanded), composer);
            final float defaultFloat = ButtonDefaults.a;
            final ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(56915318);
            final long containerColor;
            // When expanded, the color is the fixed palette value ColorPalette.j. Otherwise it is
            // field b of the current LocalColorScheme, so it follows whatever scheme the composer
            // provides.
            if (expanded) {
                ColorPalette.b.getClass();
                containerColor = ColorPalette.j;
            } else {
                containerColor = ((app.compose.layout.ColorScheme) composerImpl2.j(LocalColorScheme.a)).b;
            }
            composerImpl2.q(false);
            // The value returned by ButtonDefaults.c, not containerColor itself, is what reaches
            // the scaffold. The zero longs and 30 are passed through as given.
            final long container = ButtonDefaults.c(containerColor, 0L, 0L, 0L, composerImpl2, 30);
            final ComposableLambda composableLambda4 = composableLambda2;
            final ComposableLambda composableLambda5 = composableLambda3;
            final float n = 0.0f;
            // The title slot is the shared ComposableCache lambda rather than one built per call,
            // so only the navigation and action slots depend on this instance's fields.
            ButtonScaffold.c(composableLambda, null, composableLambda4, composableLambda5, n, null, container, composerImpl2, 3462, 0xb2);
        }
        return Unit.INSTANCE;
    }
}
