/*
 * Renders small pieces of Compose UI for the login form: each instance is a two-argument function
 * taking a Composer and an int of change flags, and its variant picks one of two text labels or
 * one of two icons to emit. Eight shared instances are created once in the static block. Variants
 * 0–3 and 4–7 draw the same content, so LoginFormComposables and LoginDialogComposables each wrap
 * separate instances with identical output. Every call returns Unit.INSTANCE and does its work
 * only through the composer.
 */
package app.login;

import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.ComposerImpl;

import app.ui.color.DefaultColorScheme;
import app.ui.color.ReadingOrderKey;

import style.ColorUtils;

import graphics.ColorPalette;

import modifier.ModifierCompanion;

import layout.Alignment;
import layout.AlignmentCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginFormContent implements Function2 {
    public static final LoginFormContent clearAction;
    public static final LoginFormContent clearActionAlt;
    public static final LoginFormContent codeLabel;
    public static final LoginFormContent codeLabelAlt;
    public static final LoginFormContent phoneInput;
    public static final LoginFormContent phoneInputAlt;
    public static final LoginFormContent phoneLabel;
    public static final LoginFormContent phoneLabelAlt;
    /**
     * Selects the branch in invoke: 0 and 4 draw one text label, 3 and 7 the other, 1 and 5 one
     * icon, 2 and 6 the second icon. Any value outside 0 to 6 falls to the default branch and
     * behaves like 7.
     */
    public final int variant;

    static {
        // Instances are built in order 0 to 7 and assigned so the base fields get 0–3 and the Alt
        // fields get 4–7; changing a number here changes which branch a field renders.
        LoginFormContent loginFormContent = new LoginFormContent(0);
        LoginFormContent loginFormContent2 = new LoginFormContent(1);
        LoginFormContent loginFormContent3 = new LoginFormContent(2);
        LoginFormContent loginFormContent4 = new LoginFormContent(3);
        LoginFormContent loginFormContent5 = new LoginFormContent(4);
        LoginFormContent loginFormContent6 = new LoginFormContent(5);
        LoginFormContent loginFormContent7 = new LoginFormContent(6);
        LoginFormContent loginFormContent8 = new LoginFormContent(7);
        phoneLabel = loginFormContent;
        phoneInput = loginFormContent2;
        clearAction = loginFormContent3;
        codeLabel = loginFormContent4;
        phoneLabelAlt = loginFormContent5;
        phoneInputAlt = loginFormContent6;
        clearActionAlt = loginFormContent7;
        codeLabelAlt = loginFormContent8;
    }

    public LoginFormContent(int i) {
        this.variant = i;
    }

    /**
     * Casts the first argument to Composer and the second to Number, so other argument types throw
     * ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Content is emitted unless the low two bits of the flags equal 2 and F() returns
                // true, in which case Z() is called instead. For example flags 6 gives 6 & 3 = 2,
                // so the outcome depends on F(); flags 1 gives 1, so the text is drawn and F() is
                // never called. The composer is cast to ComposerImpl only when that check or Z()
                // runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    // Only the label string, the 15 sp size from ColorUtils.toSp(15) and the
                    // composer carry real values; the other arguments are null, 0 or false.
                    TextComposable.text("\u624b\u673a\u53f7", null, 0L, ColorUtils.toSp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                } else {
                    ((ComposerImpl) composer).Z();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    // Draws the ReadingOrderKey icon, reusing the first label string as its
                    // description, with the modifier from d_2.o(modifierCompanion, 20) and the
                    // tint ColorPalette.defaultColor.
                    IconComposable.icon(ReadingOrderKey.getIcon(), "\u624b\u673a\u53f7", d_2.o(modifierCompanion, 20), ColorPalette.defaultColor, composer2, 3504, 0);
                } else {
                    ((ComposerImpl) composer2).Z();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    // Unlike case 1, this icon passes 0L instead of a palette color and passes
                    // different trailing ints (432 and 8).
                    IconComposable.icon(DefaultColorScheme.getIcon(), "\u6e05\u9664", d_2.o(modifierCompanion, 20), 0L, composer3, 432, 8);
                } else {
                    ((ComposerImpl) composer3).Z();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    TextComposable.text("\u9a8c\u8bc1\u7801", null, 0L, ColorUtils.toSp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3078, 0, 131062);
                } else {
                    ((ComposerImpl) composer4).Z();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    // Cases 4 through 6 and the default repeat cases 0 through 3 call for call;
                    // edit both copies together or the form and dialog wrappers will show
                    // different content.
                    TextComposable.text("\u624b\u673a\u53f7", null, 0L, ColorUtils.toSp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 3078, 0, 131062);
                } else {
                    ((ComposerImpl) composer5).Z();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer6).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    IconComposable.icon(ReadingOrderKey.getIcon(), "\u624b\u673a\u53f7", d_2.o(modifierCompanion, 20), ColorPalette.defaultColor, composer6, 3504, 0);
                } else {
                    ((ComposerImpl) composer6).Z();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer7).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    IconComposable.icon(DefaultColorScheme.getIcon(), "\u6e05\u9664", d_2.o(modifierCompanion, 20), 0L, composer7, 432, 8);
                } else {
                    ((ComposerImpl) composer7).Z();
                }
                return Unit.INSTANCE;
            // Handles variant 7 and any value outside 0 to 6.
            default:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer8).F()) {
                    ColorScheme colorScheme = CompositionLocals.colorScheme;
                    TextComposable.text("\u9a8c\u8bc1\u7801", null, 0L, ColorUtils.toSp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 3078, 0, 131062);
                } else {
                    ((ComposerImpl) composer8).Z();
                }
                return Unit.INSTANCE;
        }
    }
}
