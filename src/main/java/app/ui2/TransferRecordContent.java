/*
 * Builds an app bar for one of two screens, chosen by kind, each time it is invoked with a
 * Composer and an integer hint. Both branches share one shape: a prebuilt title lambda, a
 * navigation icon and an actions block wrapped by ComposableLambdaKt.e around captured values, a
 * container color picked by the highlight flag, and a final call to AppBarKt.c. Kind 0 uses
 * StartActivityCallback.lambdaOne with BackButtonContent and TopBarLambda variant 0. Any other
 * kind uses ComposableLambdas3.lambdaOne with ComposeActionLambda and TopBarLambda variant 2.
 */
package app.ui2;

import android.content.Context;

import accounting.BackButtonContent;
import androidx.compose.runtime.ComposerImpl;
import app.compose.graphics.ColorKt;
import app.compose.internal.ComposableLambdaImpl;
import app.compose.internal.ComposableLambdaKt;
import app.compose.layout.AppBarKt;
import app.compose.layout.ColorScheme;
import app.compose.layout.ColorSchemeKt;
import app.compose.layout.TopAppBarDefaults;
import app.compose.runtime.Composer;
import app.compose.runtime.MutableState;
import app.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransferRecordContent implements Function2 {

    /**
     * 0 selects the first layout. Any other value, not only 1, selects the second.
     */
    public final int kind;
    public final boolean highlighted;
    public final NavController callback;
    public final Context context;
    public final MutableState stateOne;
    /**
     * Passed unchanged, along with context and highlighted, into the TopBarLambda wrapped as the
     * actions block.
     */
    public final MutableState stateTwo;

    public TransferRecordContent(boolean highlighted, NavController callback, Context context, MutableState stateOne, MutableState stateTwo, int kind) {
        this.kind = kind;
        this.highlighted = highlighted;
        this.callback = callback;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override
    public final Object invoke(Object composer, Object runtimeHint) {
        Composer composer2 = (Composer) composer;
        ComposerImpl composerImpl;
        switch (this.kind) {
            case 0:
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) runtimeHint).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).F()) {
                    composerImpl.Z();
                } else {
                    // The title is a shared prebuilt lambda, while the icon and actions are
                    // wrapped anew from the captured values on each run.
                    ComposableLambdaImpl title = StartActivityCallback.lambdaOne;
                    boolean highlighted = this.highlighted;
                    ComposableLambdaImpl navigationIcon = ComposableLambdaKt.e(1291578444, new BackButtonContent(highlighted, this.callback, 29), composer2);
                    ComposableLambdaImpl actions = ComposableLambdaKt.e(193306435, new TopBarLambda(this.context, this.stateOne, this.stateTwo, highlighted, 0), composer2);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.f0(-1282323065);
                    // When highlighted, a fixed color is used. Otherwise the color is field b of
                    // the ColorScheme that j returns for LocalColorScheme, so the bar follows the
                    // theme only in the plain case.
                    long containerColor = highlighted ? ColorKt.Color(4294900457L) : ((ColorScheme) composerImpl2.j(ColorSchemeKt.LocalColorScheme)).b;
                    composerImpl2.q(false);
                    AppBarKt.c(title, null, navigationIcon, actions, 0.0F, null, TopAppBarDefaults.c(containerColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) runtimeHint).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).F()) {
                    composerImpl.Z();
                } else {
                    // Mirrors the kind 0 branch with a different title, icon lambda, TopBarLambda
                    // variant and wrapper constants. Any change to the shared shape must be made
                    // in both branches.
                    ComposableLambdaImpl title = ComposableLambdas3.lambdaOne;
                    boolean highlighted = this.highlighted;
                    ComposableLambdaImpl navigationIcon = ComposableLambdaKt.e(1361517898, new ComposeActionLambda(highlighted, this.callback, 23), composer2);
                    ComposableLambdaImpl actions = ComposableLambdaKt.e(1302274561, new TopBarLambda(this.context, this.stateOne, this.stateTwo, highlighted, 2), composer2);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.f0(22997259);
                    long containerColor = highlighted ? ColorKt.Color(4294900457L) : ((ColorScheme) composerImpl2.j(ColorSchemeKt.LocalColorScheme)).b;
                    composerImpl2.q(false);
                    AppBarKt.c(title, null, navigationIcon, actions, 0.0F, null, TopAppBarDefaults.c(containerColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
                }
                return Unit.INSTANCE;
        }
    }
}
