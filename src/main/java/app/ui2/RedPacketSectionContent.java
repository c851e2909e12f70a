/*
 * Builds a section top bar shaped like the one in AccountSectionContent, but all three slots are
 * built on each call. The slots are a MineAssetLabel title, a ComposeActionLambda navigation item
 * given the constant 17, and a HelpActionContent action. The text flag reaches all three lambdas
 * and also picks the container color. The navigator goes only to the navigation lambda, and the
 * preference and mutable state go only to the action lambda. The chosen color passes through
 * ButtonDefaults.c before it reaches ButtonScaffold.c.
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
import w0.ColorFactory;

public final class RedPacketSectionContent implements Function2 {
    /**
     * Despite its name, this is a boolean switch. It changes the title, the navigation item, the
     * action content and the container color.
     */
    public final boolean text;
    public final NavController navigator;
    public final Preferences.StringPreference state;
    public final MutableState2 scope;

    public RedPacketSectionContent(
            final boolean text,
            final NavController navigator,
            final Preferences.StringPreference state,
            final MutableState2 scope) {
        this.text = text;
        this.navigator = navigator;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer;
        float defaultFloat;
        ColorScheme colorScheme;
        long container;
        composer = (Composer) o;
        ComposerImpl composerImpl;
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            colorScheme = CompositionLocals.a;
            // Unlike AccountSectionContent, the title here is built on each call from the flag
            // instead of being taken from ComposableCache.
            final ComposableLambda composableLambda3 = ComposableLambdas.e(
                    442997552,
                    new MineAssetLabel(text),
                    composer);
            final ComposableLambda composableLambda4 = ComposableLambdas.e(
                    -1752231314,
                    new ComposeActionLambda(text, navigator, 17),
                    composer);
            final ComposableLambda composableLambda5 = ComposableLambdas.e(
                    1530106725,
                    new HelpActionContent(state, scope, text),
                    composer);
            defaultFloat = ButtonDefaults.a;
            final ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(-1797902473);
            // True gives the fixed color from ColorFactory.d. False reads field n of the current
            // LocalColorScheme, not the field b that AccountSectionContent uses.
            final long containerColor = text
                    ? ColorFactory.d(4294958687L)
                    : ((app.compose.layout.ColorScheme) composerImpl2.j(LocalColorScheme.a)).n;
            composerImpl2.q(false);
            container = ButtonDefaults.c(containerColor, 0L, 0L, 0L, composerImpl2, 30);
            final ComposableLambda composableLambda = composableLambda3;
            final ComposableLambda composableLambda6 = composableLambda4;
            final ComposableLambda composableLambda7 = composableLambda5;
            final float n = 0.0f;
            // Apart from the three lambdas, only the computed container value varies here. The
            // null slots, the 0.0f, and the 3462 and 0xb2 arguments are the same as in
            // AccountSectionContent.
            ButtonScaffold.c(
                    composableLambda,
                    null,
                    composableLambda6,
                    composableLambda7,
                    n,
                    null,
                    container,
                    composerImpl2,
                    3462, 0xb2);
        }
        return Unit.INSTANCE;
    }
}
