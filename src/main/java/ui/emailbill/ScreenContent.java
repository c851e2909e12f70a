/*
 * Composes one of two screen bodies, chosen by kind, which each constructor fixes. Kind 0 builds a
 * ButtonScaffold with a tinted TitleBannerContent title, a kind-0 ActionButtonContent2 back
 * control and a ShareCardContent area tied to two states. Kind 1 provides a TimeoutSetting through
 * SettingsKey.local and composes a BookLabelContent inside it. The untyped fields navigator,
 * modifier and paddingValues hold different types per kind, so each branch casts them to what its
 * own constructor stored.
 */
package ui.emailbill;

import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonScaffold;
import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.runtime.MutableState2;
import app.compose.runtime.ProvidedValue;
import app.compose.ui.Modifier;
import app.navigation.NavController;
import app.share.ShareCardContent;
import app.slots.ContentSlot;
import app.task2.SettingsKey;
import app.task2.TimeoutSetting;
import app.ui2.BookLabelContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    /**
     * Only 0 or 1, set by the two constructors; 1 takes the default branch.
     */
    public final int kind;
    public final long tint;
    public final boolean flag;
    /**
     * Holds the NavController in kind 0 and the TimeoutSetting in kind 1, so each branch's cast
     * fits only its own constructor.
     */
    public final Object navigator;
    /**
     * Holds the first MutableState2 in kind 0 and the Modifier in kind 1.
     */
    public final Object modifier;
    /**
     * Holds the second MutableState2 in kind 0 and the ContentSlot in kind 1.
     */
    public final Object paddingValues;

    public ScreenContent(long tint, boolean flag, NavController navController, MutableState2 firstState, MutableState2 secondState) {
        this.kind = 0;
        this.tint = tint;
        this.flag = flag;
        this.navigator = navController;
        this.modifier = firstState;
        this.paddingValues = secondState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                // The same skip rule as the other bodies: changed & 3 equal to 2 and F() returning
                // true.
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    long tint = this.tint;
                    ComposableLambda titleLambda = ComposableLambdas.rememberComposableLambda(-378575854, new TitleBannerContent(tint), composer);
                    NavController navController = (NavController) this.navigator;
                    boolean flag = this.flag;
                    // flag becomes useIcon of the back control, choosing between the resource
                    // image and the tinted themed icon.
                    ComposableLambda navigationLambda = ComposableLambdas.rememberComposableLambda(778956436, new ActionButtonContent2(flag, navController, tint, 0), composer);
                    MutableState2 firstState = (MutableState2) this.modifier;
                    MutableState2 secondState = (MutableState2) this.paddingValues;
                    // Both states and flag go to ShareCardContent variant 1 in the fourth slot,
                    // and no colors argument is passed, unlike ActionButtonContent2's scaffolds.
                    ButtonScaffold.scaffold(titleLambda, null, navigationLambda, ComposableLambdas.rememberComposableLambda(2106106237, new ShareCardContent(firstState, flag, secondState, 1), composer), 0.0f, null, null, composer, 3462, 242);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // For changed 2, shouldRun is false and forceFlag 0; for changed 3, shouldRun is
                // true and forceFlag 1; W takes both.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = 1 & changed;
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                if (composerImpl.W(forceFlag, shouldRun)) {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    // The TimeoutSetting is provided to a BookLabelContent subtree built from
                    // tint, flag, modifier and contentSlot.
                    ProvidedValue providedValue = SettingsKey.local.provides((TimeoutSetting) this.navigator);
                    Modifier modifier = (Modifier) this.modifier;
                    ContentSlot contentSlot = (ContentSlot) this.paddingValues;
                    long tint = this.tint;
                    boolean flag = this.flag;
                    ComposeNodes.provide(providedValue, ComposableLambdas.rememberComposableLambda(1260045569, new BookLabelContent(tint, flag, modifier, contentSlot), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.Z();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 constructor; its values go into the fields named for kind 0.
     */
    public ScreenContent(TimeoutSetting timeoutSetting, long tint, boolean flag, Modifier modifier, ContentSlot contentSlot) {
        this.kind = 1;
        this.navigator = timeoutSetting;
        this.tint = tint;
        this.flag = flag;
        this.modifier = modifier;
        this.paddingValues = contentSlot;
    }
}
