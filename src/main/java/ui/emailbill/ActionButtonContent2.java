/*
 * Renders one of several back-navigation pieces of a top bar, picked by kind each time the
 * composition runtime calls invoke with a composer and a changed-flags number. Kinds 0 and the
 * default case draw a clickable back icon whose click runs a navigation action bound to navigator.
 * Kinds 1 to 4 draw a ButtonScaffold with a static title lambda and a remembered navigation-slot
 * lambda built from useIcon and navigator. The tint field colors the icon or the scaffold, but
 * kinds 1 and 4 may replace it when useIcon is false. ScreenContent creates kind 0 through the
 * constructor taking the flag, the controller and then the tint.
 */
package ui.emailbill;

import accounting.BackButtonContent;
import app.alignment.Alignment;
import app.alignment.AlignmentCompanion;
import app.chat.ui.NavigationAction;
import app.color.ColorPalette;
import app.common.IconPainter;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.IconComposable;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.runtime.EmptyMarker;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.graphics.Painter;
import app.navigation.NavController;
import app.resources.ImageResources;
import app.ui.bill.ButtonLambdas;
import app.ui.buttons.ActionLabelLambdas;
import app.ui.buttons.ActionTitleLambdas;
import app.ui.color.ButtonTheme;
import app.ui2.ButtonTextLambdas;
import app.ui2.ComposeActionLambda;
import app.ui2.PageNavigationAction;
import app.widgets.IconImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent2 implements Function2 {

    /**
     * Selects the branch in invoke; values outside 0 to 4 fall to the default branch, which draws
     * the icon variant with PageNavigationAction clicks.
     */
    public final int kind;
    /**
     * Packed color; invoke copies it into a local, so kinds 1 and 4 replace it for that one call
     * and this field keeps its value.
     */
    public final long tint;
    /**
     * In kinds 0 and default, true picks the resource painter with its extra modifier step and
     * false picks the themed icon tinted by tint; kinds 1 to 4 also hand it to the navigation-slot
     * lambda.
     */
    public final boolean useIcon;
    /**
     * Given to every navigation action and navigation-slot lambda; in kinds 0 and default, a true
     * result from h(navigator) forces the click action to be rebuilt.
     */
    public final NavController navigator;

    /**
     * All three constructors store the same four fields and differ only in parameter order; this
     * one matches calls that start with the long tint.
     */
    public ActionButtonContent2(long tint, boolean useIcon, NavController navigator, int kind) {
        this.kind = kind;
        this.tint = tint;
        this.useIcon = useIcon;
        this.navigator = navigator;
    }

    /**
     * Overload taking useIcon first and tint second.
     */
    public ActionButtonContent2(boolean useIcon, long tint, NavController navigator, int kind) {
        this.kind = kind;
        this.useIcon = useIcon;
        this.tint = tint;
        this.navigator = navigator;
    }

    /**
     * Overload used by ScreenContent kind 0, with navigator before tint.
     */
    public ActionButtonContent2(boolean useIcon, NavController navigator, long tint, int kind) {
        this.kind = kind;
        this.useIcon = useIcon;
        this.navigator = navigator;
        this.tint = tint;
    }

    /**
     * The first argument must be a Composer that is also androidx.compose.runtime.a_2, since every
     * branch casts it, and the second must be a Number; Unit is returned in every case.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        // Local copies of the fields; the tint local is reassigned in kinds 1 and 4, and the EMPTY
        // marker above is what the cached-callback checks compare against.
        long tint = this.tint;
        NavController navigator = this.navigator;
        boolean useIcon = this.useIcon;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // F() also returns true; changed 2 gives 2 & 3 = 2 and may skip, while changed 3
                // gives 3 and composes.
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    // Each variant calls f0 with its own key, makes a second f0 call around the
                    // callback cache, and ends with two q(false) calls, in that nested order.
                    if (useIcon) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        composerImpl.f0(-674848680);
                        // Painter loaded from a fixed resource id; this variant draws an image, so
                        // tint is not applied here.
                        Painter painter = ImageResources.painterResource(2131230969, composerImpl, 0);
                        Alignment alignment = AlignmentCompanion.DEFAULT;
                        // Modifier built from the companion with 12 applied first and 24 after it;
                        // the themed variant below leaves out the 24 step.
                        Modifier iconModifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 12, 0.0f, 2), 24);
                        composerImpl.f0(-1822873425);
                        // The click action comes from the slot read by R() and is reused unless
                        // h(navigator) is true or the slot holds the EMPTY marker; only then is a
                        // new NavigationAction with code 17 made and stored through q0.
                        boolean navigatorChanged = composerImpl.h(navigator);
                        Object onClick = composerImpl.R();
                        if (navigatorChanged || onClick == emptyMarker) {
                            onClick = new NavigationAction(navigator, 17);
                            composerImpl.q0(onClick);
                        }
                        composerImpl.q(false);
                        // The cached action is attached to the icon's modifier through c_2.b, so
                        // taps land on the icon itself, and the fixed label string goes in beside
                        // the painter.
                        IconImage.image(painter, "返回", androidx.compose.foundation.c_2.b(iconModifier, false, null, (Function0) onClick, 15), null, null, 0.0f, composerImpl, 48, 120);
                        composerImpl.q(false);
                    } else {
                        // Themed icon path: the same cached-callback scheme with NavigationAction
                        // code 18, and the local tint is passed to the icon.
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        composerImpl.f0(-674403396);
                        IconPainter iconPainter = ButtonTheme.backIcon();
                        Alignment alignment = AlignmentCompanion.DEFAULT;
                        Modifier iconModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 12, 0.0f, 2);
                        composerImpl.f0(-1822859185);
                        boolean navigatorChanged = composerImpl.h(navigator);
                        Object onClick = composerImpl.R();
                        if (navigatorChanged || onClick == emptyMarker) {
                            onClick = new NavigationAction(navigator, 18);
                            composerImpl.q0(onClick);
                        }
                        composerImpl.q(false);
                        IconComposable.icon(iconPainter, "返回", androidx.compose.foundation.c_2.b(iconModifier, false, null, (Function0) onClick, 15), tint, composerImpl, 48, 0);
                        composerImpl.q(false);
                    }
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    ButtonLambdas.INSTANCE.getClass();
                    // Title slot is the static ButtonLambdas.lambda1, so it does not depend on any
                    // field.
                    ComposableLambda titleLambda = ButtonLambdas.lambda1;
                    // Navigation slot wraps BackButtonContent variant 5 built from useIcon and
                    // navigator, remembered under its own fixed key.
                    ComposableLambda navigationLambda = ComposableLambdas.rememberComposableLambda(1901111016, new BackButtonContent(useIcon, navigator, 5), composer);
                    float height = ButtonDefaults.height;
                    // When useIcon is false the scaffold colors use ColorPalette.INACTIVE in place
                    // of tint; kinds 2 and 3 make no such substitution.
                    if (!useIcon) {
                        ColorPalette.COMPANION.getClass();
                        tint = ColorPalette.INACTIVE;
                    }
                    // Only the title and navigation slots are filled, and the colors come from the
                    // local tint with three 0L arguments.
                    ButtonScaffold.scaffold(titleLambda, null, navigationLambda, null, 0.0f, null, ButtonDefaults.colors(tint, 0L, 0L, 0L, composer, 30), composer, 390, 186);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    ActionLabelLambdas.INSTANCE.getClass();
                    ComposableLambda titleLambda = ActionLabelLambdas.lambda1;
                    // Same layout as kind 1 with ActionLabelLambdas' title and BackButtonContent
                    // variant 9, but tint is used unchanged whatever useIcon is.
                    ComposableLambda navigationLambda = ComposableLambdas.rememberComposableLambda(1718062174, new BackButtonContent(useIcon, navigator, 9), composer);
                    float height = ButtonDefaults.height;
                    ButtonScaffold.scaffold(titleLambda, null, navigationLambda, null, 0.0f, null, ButtonDefaults.colors(tint, 0L, 0L, 0L, composer, 30), composer, 390, 186);
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    ActionTitleLambdas.INSTANCE.getClass();
                    ComposableLambda titleLambda = ActionTitleLambdas.lambda1;
                    // Same as kind 2 except for ActionTitleLambdas' title and BackButtonContent
                    // variant 10.
                    ComposableLambda navigationLambda = ComposableLambdas.rememberComposableLambda(23350328, new BackButtonContent(useIcon, navigator, 10), composer);
                    float height = ButtonDefaults.height;
                    ButtonScaffold.scaffold(titleLambda, null, navigationLambda, null, 0.0f, null, ButtonDefaults.colors(tint, 0L, 0L, 0L, composer, 30), composer, 390, 186);
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    ButtonTextLambdas.INSTANCE.getClass();
                    ComposableLambda titleLambda = ButtonTextLambdas.lambda1;
                    // Here the navigation slot is a ComposeActionLambda taking navigator before
                    // useIcon, not a BackButtonContent.
                    ComposableLambda navigationLambda = ComposableLambdas.rememberComposableLambda(330732650, new ComposeActionLambda(navigator, useIcon, 2), composer);
                    float height = ButtonDefaults.height;
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    composerImpl.f0(-946716621);
                    // With useIcon false the color becomes accentColor of the ColorScheme read
                    // through LocalColorScheme.CURRENT; this read sits inside its own f0 and
                    // q(false) pair.
                    if (!useIcon) {
                        tint = ((ColorScheme) composerImpl.j(LocalColorScheme.CURRENT)).accentColor;
                    }
                    composerImpl.q(false);
                    ButtonScaffold.scaffold(titleLambda, null, navigationLambda, null, 0.0f, null, ButtonDefaults.colors(tint, 0L, 0L, 0L, composerImpl, 30), composerImpl, 390, 186);
                }
                break;
            }
            // Mirrors kind 0 with different group keys, except that clicks run
            // PageNavigationAction with codes 23 and 24 in place of NavigationAction.
            default: {
                Composer composer = (Composer) composerArg;
                androidx.compose.runtime.a_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2
                        && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
                    skippingComposer.Z();
                } else {
                    CompositionMarker marker = CompositionLocals.MARKER;
                    if (useIcon) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        composerImpl.f0(-1503938123);
                        Painter painter = ImageResources.painterResource(2131230969, composerImpl, 0);
                        Alignment alignment = AlignmentCompanion.DEFAULT;
                        Modifier iconModifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 12, 0.0f, 2), 24);
                        composerImpl.f0(-2126712050);
                        boolean navigatorChanged = composerImpl.h(navigator);
                        Object onClick = composerImpl.R();
                        if (navigatorChanged || onClick == emptyMarker) {
                            onClick = new PageNavigationAction(navigator, 23);
                            composerImpl.q0(onClick);
                        }
                        composerImpl.q(false);
                        IconImage.image(painter, "返回", androidx.compose.foundation.c_2.b(iconModifier, false, null, (Function0) onClick, 15), null, null, 0.0f, composerImpl, 48, 120);
                        composerImpl.q(false);
                    } else {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        composerImpl.f0(-1503457220);
                        IconPainter iconPainter = ButtonTheme.backIcon();
                        Alignment alignment = AlignmentCompanion.DEFAULT;
                        Modifier iconModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 12, 0.0f, 2);
                        composerImpl.f0(-2126696754);
                        boolean navigatorChanged = composerImpl.h(navigator);
                        Object onClick = composerImpl.R();
                        if (navigatorChanged || onClick == emptyMarker) {
                            onClick = new PageNavigationAction(navigator, 24);
                            composerImpl.q0(onClick);
                        }
                        composerImpl.q(false);
                        IconComposable.icon(iconPainter, "返回", androidx.compose.foundation.c_2.b(iconModifier, false, null, (Function0) onClick, 15), tint, composerImpl, 48, 0);
                        composerImpl.q(false);
                    }
                }
                break;
            }
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
