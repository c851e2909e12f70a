/*
 * Draws one of three back-style controls as a Compose content lambda, and the kind field picks
 * which. Kinds 0 and 1 draw an icon and hand onBack to the icon's modifier chain, either directly
 * or wrapped in an ActionLambda. Any other kind draws an ActionButton that takes onBack itself. In
 * the icon kinds the flag chooses a painter resource over ButtonTheme's default icon, and in the
 * button kind it adds a border. Every branch first tests the changed argument and the composer,
 * and may return Unit without drawing anything.
 */
package app.coupon;

import androidx.compose.runtime.ComposerImpl;

import app.actions.ActionLambda;
import app.common.IconPainter;
import app.compose.border.Border;
import app.compose.geometry.Alignment;
import app.compose.geometry.AlignmentCompanion;
import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambda;
import app.compose.layout.ColorScheme;
import app.compose.layout.IconComposable;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TextFieldColors;
import app.compose.layout.TextFieldDefaults;
import app.compose.painter.Painter;
import app.compose.resources.ImageResources;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.ScopeKey;
import app.compose.scale.ContentScale;
import app.compose.scale.IconDefaults;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.ui2.SharedComposables;
import app.ui.color.ButtonTheme;
import app.ui.common.ColorSchemeHelper;
import app.ui.common.IconImage;
import app.ui.layout.Shape;
import app.ui3.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so that it can be invoked as (composer, changed); invoke returns
 * Unit.INSTANCE in every branch.
 */
public final class BackButtonLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 are the two icon variants, and every other value takes
     * the ActionButton branch.
     */
    public final int kind;
    public final Function0 onBack;
    /**
     * In the icon kinds, true picks the painter resource and false picks
     * ButtonTheme.defaultIcon(); in the button kind, true adds a border.
     */
    public final boolean flag;

    /**
     * This two-argument constructor fixes kind at 2, so invoke always takes the default
     * ActionButton branch for objects built here.
     */
    public BackButtonLambda(boolean flag, Function0 onBack) {
        this.kind = 2;
        this.onBack = onBack;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Function0 onBack = this.onBack;
        ModifierCompanion defaultModifier = ModifierCompanion.Default;
        // Stays null unless the default branch sees a true flag, so ActionButton.show is given a
        // null border in every other case.
        Border border = null;
        boolean flag = this.flag;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                // The low two bits of changedArg are compared with 2, and only on a match is
                // composerImpl.F() consulted. When both hold, Z() is called and nothing is drawn.
                // Example: changed 6 gives 6 & 3 = 2, so F() decides; changed 1 gives 1, so the
                // icon is always built.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
                    composerImpl.Z();
                } else {
                    ScopeKey scopeKey = CompositionLocals.localScope;
                    if (flag) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        // Each flag branch opens with f0 and its own integer and closes with
                        // impl.q(false); the two calls must stay paired inside the branch.
                        impl.f0(1642763336);
                        Painter painter = ImageResources.painterResource(2131230969, impl, 0);
                        AlignmentCompanion alignment = Alignment.Companion;
                        // The chain starts from the default modifier, goes through a_2.q with 16,
                        // then d_2.o with 24, and finally c_2.b, which receives onBack. The else
                        // branch builds the same chain without the d_2.o step.
                        Modifier iconModifier = androidx.compose.foundation.c_2.b(
                                androidx.compose.foundation.layout.d_2.o(
                                        androidx.compose.foundation.layout.a_2.q(defaultModifier, 16, 0.0F, 2), 24),
                                false, null, onBack, 15);
                        ContentScale.Companion.getClass();
                        // The escaped string is passed as the second argument of both icon calls
                        // in this kind, and IconDefaults.contentScale is read only after
                        // ContentScale.Companion has been touched.
                        IconImage.render(painter, "\u8fd4\u56de", iconModifier, null, IconDefaults.contentScale, 0.0F,
                                impl, 24624, 104);
                        impl.q(false);
                    } else {
                        ComposerImpl impl = (ComposerImpl) composer;
                        impl.f0(1643173931);
                        IconPainter icon = ButtonTheme.defaultIcon();
                        // The tint comes from the textColor of the ColorScheme read through
                        // impl.j(LocalColorScheme.current), so this icon follows whichever scheme
                        // is current at composition.
                        long tint = ((ColorScheme) impl.j(LocalColorScheme.current)).textColor;
                        AlignmentCompanion alignment = Alignment.Companion;
                        IconComposable.renderPlain(icon, "\u8fd4\u56de",
                                androidx.compose.foundation.c_2.b(
                                        androidx.compose.foundation.layout.a_2.q(defaultModifier, 16, 0.0F, 2), false,
                                        null, onBack, 15),
                                tint, impl, 48, 0);
                        impl.q(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Matches kind 0, except that onBack is not placed in the modifier directly; it is
            // wrapped in a Function0 that is kept by the composer.
            case 1: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
                    composerImpl.Z();
                } else {
                    ScopeKey scopeKey = CompositionLocals.localScope;
                    EmptyMarker empty = ComposerEmpty.empty;
                    if (flag) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        impl.f0(-1154343512);
                        Painter painter = ImageResources.painterResource(2131230969, impl, 0);
                        AlignmentCompanion alignment = Alignment.Companion;
                        Modifier sized = androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.layout.a_2.o(defaultModifier, 16), 24);
                        // This inner group, opened with key 1625343086, wraps only the lookup and
                        // storage of the click wrapper and is closed by the q(false) after the
                        // cast.
                        impl.f0(1625343086);
                        boolean changed = impl.f(onBack);
                        Object remembered = impl.R();
                        // Reuse the remembered click handler unless the callback changed
                        if (changed || remembered == empty) {
                            // ActionLambda 26 wraps onBack and is stored with q0 whenever
                            // impl.f(onBack) is true or R() returned the empty marker, so the
                            // first pass always creates one. The cast below requires that whatever
                            // q0 stored is a Function0.
                            remembered = new ActionLambda(26, onBack);
                            impl.q0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        impl.q(false);
                        Modifier clickable = androidx.compose.foundation.c_2.b(sized, false, null, onClick, 15);
                        ColorPalette.Companion.getClass();
                        // The painter is tinted with the fixed ColorPalette.Tint rather than the
                        // scheme colour that kind 0 uses.
                        IconComposable.renderWithTint(painter, "\u8fd4\u56de", clickable, ColorPalette.Tint, impl,
                                3120, 0);
                        impl.q(false);
                    } else {
                        ComposerImpl impl = (ComposerImpl) composer;
                        impl.f0(-1153773608);
                        IconPainter icon = ButtonTheme.defaultIcon();
                        AlignmentCompanion alignment = Alignment.Companion;
                        Modifier padded = androidx.compose.foundation.layout.a_2.o(defaultModifier, 16);
                        impl.f0(1625359694);
                        boolean changed = impl.f(onBack);
                        Object remembered = impl.R();
                        // Uses the same store-or-reuse step as the flag branch but with
                        // ActionLambda 27. There is no d_2.o sizing step, and renderPlain gets 0L
                        // as its tint.
                        if (changed || remembered == empty) {
                            remembered = new ActionLambda(27, onBack);
                            impl.q0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        impl.q(false);
                        IconComposable.renderPlain(icon, "\u8fd4\u56de",
                                androidx.compose.foundation.c_2.b(padded, false, null, onClick, 15), 0L, impl, 48, 8);
                        impl.q(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind other than 0 or 1, including the 2 that the two-argument
            // constructor sets.
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
                    composerImpl.Z();
                } else {
                    ScopeKey scopeKey = CompositionLocals.localScope;
                    Shape shape = TextFieldDefaults.shape;
                    // The container colour is a fixed constant. Together with
                    // ColorPalette.Foreground it builds the TextFieldColors that the button
                    // receives.
                    long container = ColorFactory.color(4294958687L);
                    ColorPalette.Companion.getClass();
                    long foreground = ColorPalette.Foreground;
                    TextFieldColors colors = TextFieldDefaults.colors(container, foreground, 0L, 0L, composer, 12);
                    if (flag) {
                        AlignmentCompanion alignment = Alignment.Companion;
                        // Only a true flag creates a border, made from the same foreground colour
                        // with a width argument of 1.
                        border = ColorSchemeHelper.insets(foreground, 1);
                    }
                    SharedComposables.INSTANCE.getClass();
                    ComposableLambda content = SharedComposables.buttonContent;
                    // this.onBack is the button's first argument and
                    // SharedComposables.buttonContent is its content, together with the colours
                    // and the border that may be null.
                    ActionButton.show(this.onBack, null, false, null, colors, null, border, null, content, composer,
                            805306368, 430);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This general constructor lets a caller choose kind 0, 1 or any other value; the two-argument
     * constructor is equivalent to calling it with kind 2.
     */
    public BackButtonLambda(boolean flag, Function0 onBack, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.onBack = onBack;
    }
}
