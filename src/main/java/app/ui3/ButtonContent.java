/*
 * Resolves a button's arguments and change flags, then hands them to ButtonLayout.Layout. The
 * method packs one three-bit group per parameter into flags. A group comes from changed when that
 * group is non-zero; otherwise composer2 is asked about the parameter. The method then either
 * reuses the inputs or fills defaults from ButtonTokens, LocalColorScheme and Spacing. Whichever
 * values result are stored in a ButtonContentRestart, together with the original changed and
 * defaultsMask, when composer2.u() returns a ScopeUpdater.
 */
package app.ui3;

import androidx.compose.runtime.ComposerImpl;
import app.compose.graphics.Shape;
import app.compose.layout.ButtonContentRestart;
import app.compose.layout.ButtonLayout;
import app.compose.layout.ContentColorKeyKt;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.Spacing;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ScopeUpdater;
import app.compose.tokens.ButtonTokens;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.window.DialogPropertiesType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ButtonContent {
    public static final void ButtonContent(Function0 onClick, Function2 content, Modifier modifier, Function2 leadingIcon, Function2 trailingIcon, Function2 textContent, Function2 overlayContent, Shape shape, long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, float elevation, DialogPropertiesType propertiesType, Composer composer, int changed, int defaultsMask) {
        ComposerImpl composer2 = (ComposerImpl) composer;

        composer2.h0(-2081346864);
        int dirty;
        // Group 0 (bits 1-3) holds onClick. A zero group in changed means no status was given, so
        // the group becomes 4 when composer2.h(onClick) is true and 2 otherwise; for example,
        // changed = 0 with h true gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer2.h(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer2.h(content) ? 32 : 16;
        }
        // 0x180 is 6 shifted into bits 7-9, so the modifier's group is fixed without asking
        // composer2 about it.
        int flags = dirty | 0x180;
        // Bits 8, 0x10 and 0x40 of defaultsMask mark leadingIcon, trailingIcon and overlayContent
        // as omitted. An omitted one gets group value 6 (0xd80 also keeps the 0x180 above) and is
        // set to null in the default branch.
        int leadingDefault = defaultsMask & 8;
        Function2 leadingIcon2;
        if (leadingDefault != 0) {
            flags = dirty | 0xd80;
            leadingIcon2 = leadingIcon;
        } else if ((changed & 0xc00) == 0) {
            leadingIcon2 = leadingIcon;
            flags |= composer2.h(leadingIcon) ? 2048 : 1024;
        } else {
            leadingIcon2 = leadingIcon;
        }
        int trailingDefault = defaultsMask & 0x10;
        Function2 trailingIcon2;
        if (trailingDefault != 0) {
            flags |= 0x6000;
            trailingIcon2 = trailingIcon;
        } else if ((changed & 0x6000) == 0) {
            trailingIcon2 = trailingIcon;
            flags |= composer2.h(trailingIcon) ? 16384 : 8192;
        } else {
            trailingIcon2 = trailingIcon;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer2.h(textContent) ? 131072 : 65536;
        }
        int overlayDefault = defaultsMask & 0x40;
        Function2 overlayContent2;
        if (overlayDefault != 0) {
            flags |= 0x180000;
            overlayContent2 = overlayContent;
        } else if ((0x180000 & changed) == 0) {
            overlayContent2 = overlayContent;
            flags |= composer2.h(overlayContent) ? 1048576 : 524288;
        } else {
            overlayContent2 = overlayContent;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= 0x400000;
        }
        // containerColor (bits 25-27) is compared through composer2.changed only when defaultsMask
        // bit 0x100 is clear. When that bit is set the group is 2 and the colour is replaced
        // later; for example, defaultsMask 0x100 yields 33554432.
        if ((0x6000000 & changed) == 0) {
            int colorBits;
            if ((defaultsMask & 0x100) == 0 && composer2.changed(containerColor)) {
                colorBits = 67108864;
            } else {
                colorBits = 33554432;
            }
            flags |= colorBits;
        }
        if ((0x30000000 & changed) == 0) {
            flags |= 0x10000000;
        }
        Modifier modifier2;
        Shape shape2;
        DialogPropertiesType propertiesType2;
        // The mask 0x12492493 picks bit 0 and the lowest bit of each of the ten groups. Equality
        // with 306783378 needs bit 0 clear and every group at 2 or 6, and composer2.F() must also
        // return true. One group at 4, such as onClick with h true, clears bit 1 and sends control
        // to the branch that calls Layout.
        if ((0x12492493 & flags) == 306783378 && composer2.F()) {
            composer2.Z();
            modifier2 = modifier;
            shape2 = shape;
            propertiesType2 = propertiesType;
        } else {
            composer2.b0();
            int flagsFinal;
            // With bit 0 of changed set and composer2.C() false, the arguments are kept.
            // 0xf03fffff clears bits 22-27 when containerColor was omitted, 0xfe3fffff clears only
            // bits 22-24, and 0x8fffffff then clears bits 28-30.
            if ((changed & 1) != 0 && !composer2.C()) {
                composer2.Z();
                flagsFinal = ((defaultsMask & 0x100) != 0 ? flags & 0xf03fffff : flags & 0xfe3fffff) & 0x8fffffff;
                propertiesType2 = propertiesType;
                modifier2 = modifier;
                shape2 = shape;
            } else {
                // Fill in the default values of the omitted parameters
                if (leadingDefault != 0) {
                    leadingIcon2 = null;
                }
                if (trailingDefault != 0) {
                    trailingIcon2 = null;
                }
                if (overlayDefault != 0) {
                    overlayContent2 = null;
                }
                float spacing = Spacing.value;
                ColorScheme colorScheme = CompositionLocals.colorScheme;
                shape2 = ContentColorKeyKt.contentColorFor(ButtonTokens.INSTANCE, composer2);
                // Starts from flags with bits 22-24 cleared. An omitted containerColor also clears
                // bits 25-27 and takes its colour from LocalColorScheme.current.
                int flagsDefaults = flags & 0xfe3fffff;
                if ((defaultsMask & 0x100) != 0) {
                    containerColor = LocalColorScheme.current(38, composer2);
                    flagsDefaults = flags & 0xf03fffff;
                }
                // In this branch contentColor, both disabled colours, elevation, propertiesType
                // and modifier take token, Spacing and ModifierCompanion values whatever the
                // arguments held.
                contentColor = LocalColorScheme.current(ButtonTokens.common, composer2);
                disabledContainerColor = LocalColorScheme.current(ButtonTokens.disabledContentColor, composer2);
                disabledContentColor = LocalColorScheme.current(ButtonTokens.secondaryColor, composer2);
                elevation = Spacing.value;
                propertiesType2 = new DialogPropertiesType(false, false, false, 7, null);
                ModifierCompanion modifier3 = ModifierCompanion.INSTANCE;
                flagsFinal = flagsDefaults & 0x8fffffff;
                modifier2 = modifier3;
            }
            composer2.r();
            ColorScheme colorScheme2 = CompositionLocals.colorScheme;
            // Masking with 0x7ffffffe clears bits 0 and 31 before the flags reach Layout; 3456
            // (0xd80) is passed as its second flag word.
            ButtonLayout.Layout(onClick, content, modifier2, leadingIcon2, trailingIcon2, textContent, overlayContent2, shape2, containerColor, contentColor, disabledContainerColor, disabledContentColor, elevation, propertiesType2, composer2, flagsFinal & 0x7ffffffe, 3456);
        }
        // This runs after both branches, so the restart object gets either the arguments as passed
        // or the defaults filled in above.
        ScopeUpdater scopeUpdater = composer2.u();
        if (scopeUpdater != null) {
            scopeUpdater.block = new ButtonContentRestart(onClick, content, modifier2, leadingIcon2, trailingIcon2, textContent, overlayContent2, shape2, containerColor, contentColor, disabledContainerColor, disabledContentColor, elevation, propertiesType2, changed, defaultsMask, 1);
        }
    }
}
