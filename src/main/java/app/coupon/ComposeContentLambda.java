/*
 * Composable body for an invite-friends screen. Unless the composer can skip, it reads the palette
 * background colour and calls BillCardLayout.layout with two lambdas: one wrapping ScreenLambda
 * over the navigator and view model, and one wrapping InviteContent over the other captured
 * values. The constructor stores all seven fields once, and invoke only reads them.
 */
package app.coupon;

import app.composable.ComposableLambdas;
import app.compose.layout.BillCardLayout;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.graphics.ColorPalette;
import app.ui.layout.ScreenLambda;
import androidx.compose.runtime.ComposerImpl;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final j3.I_2 navigator;
    public final InviteFriendsViewModel screenState;
    public final u.r0_2 settingsState;
    public final MemberColors callbacks;
    public final MutableState2 preferences;
    public final Context context;
    public final MutableState2 cacheState;

    public ComposeContentLambda(j3.I_2 navigator, InviteFriendsViewModel screenState,
            u.r0_2 settingsState, MemberColors callbacks,
            MutableState2 preferences, Context context, MutableState2 cacheState) {
        this.navigator = navigator;
        this.screenState = screenState;
        this.settingsState = settingsState;
        this.callbacks = callbacks;
        this.preferences = preferences;
        this.context = context;
        this.cacheState = cacheState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ComposerImpl composerImpl;
        // Skip recomposition when nothing changed.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer1).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            d0.z0_2 colorScheme = CompositionLocals.LocalColorScheme;
            // getClass() dereferences defaults, so a null palette instance throws
            // NullPointerException before backgroundColor is read.
            ColorPalette.defaults.getClass();
            long bgColor = ColorPalette.backgroundColor;
            j3.I_2 navigator = this.navigator;
            InviteFriendsViewModel screenState = this.screenState;
            // screenState reaches this first lambda and is passed again to InviteContent below.
            l0.o_2 content = ComposableLambdas.composableLambda(975934006, new ScreenLambda(7, navigator, screenState), composer1);
            Context context = this.context;
            MutableState2 cacheState = this.cacheState;
            u.r0_2 settingsState = this.settingsState;
            MemberColors callbacks = this.callbacks;
            MutableState2 preferences = this.preferences;
            BillCardLayout.layout(null, content, null, null, null, 0, bgColor, 0L, null,
                    ComposableLambdas.composableLambda(2112497857, new InviteContent(settingsState, callbacks, preferences, screenState, context, cacheState), composer1),
                    composer1, 806879280, 445);
        }
        return Unit.INSTANCE;
    }
}
