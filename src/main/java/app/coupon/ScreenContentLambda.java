/*
 * Composable body for a sign-in screen. When the composer cannot skip, it passes
 * BillCardLayout.layout the palette background colour, a lambda wrapping ScreenContent over the
 * navigator, and a second lambda wrapping CouponListContent over the settings state, preferences,
 * view model and dismiss callback.
 */
package app.coupon;

import app.composable.ComposableLambdas;
import app.compose.layout.BillCardLayout;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.graphics.ColorPalette;
import app.script.ScreenContent;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final j3.I_2 navigator;
    public final u.r0_2 settingsState;
    public final MutableState2 preferences;
    public final SignInViewModel screenModel;
    public final Function0 onDismiss;

    public ScreenContentLambda(j3.I_2 navigator, u.r0_2 settingsState,
            MutableState2 preferences, SignInViewModel screenModel, Function0 onDismiss) {
        this.navigator = navigator;
        this.settingsState = settingsState;
        this.preferences = preferences;
        this.screenModel = screenModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ComposerImpl composerImpl;
        // Skip recomposition when nothing changed.
        if ((((Number) o1).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            d0.z0_2 colorScheme = CompositionLocals.LocalColorScheme;
            // Throws NullPointerException if defaults is null, before the colour is read.
            ColorPalette.defaults.getClass();
            long bgColor = ColorPalette.backgroundColor;
            j3.I_2 navigator = this.navigator;
            // Only the navigator feeds this lambda; the other four fields go to CouponListContent.
            l0.o_2 content = ComposableLambdas.composableLambda(-895612734, new ScreenContent(navigator, 6), composer);
            SignInViewModel screenModel = this.screenModel;
            Function0 onDismiss = this.onDismiss;
            u.r0_2 settingsState = this.settingsState;
            MutableState2 preferences = this.preferences;
            // bgColor is the seventh argument and the CouponListContent lambda the tenth.
            BillCardLayout.layout(null, content, null, null, null, 0, bgColor, 0L, null,
                    ComposableLambdas.composableLambda(-2000118121, new CouponListContent(settingsState, preferences, screenModel, onDismiss), composer),
                    composer, 806879280, 445);
        }
        return Unit.INSTANCE;
    }
}
