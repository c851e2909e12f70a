/*
 * Draws a fixed title text whose color follows a captured selected flag. The text, the 18 sp size
 * and the FontWeight.i weight never change; only the color does. It acts as a Function2 taking a
 * composer and an int, and builds the text only when the low-bits and F() check lets it through.
 */
package accounting;

import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TextComposable;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKeys;
import app.compose.runtime.GroupKey;

import app.theme.ColorUtils;

import androidx.compose.runtime.ComposerImpl;

import app.compose.text.FontWeight;

import app.compose.graphics.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpenseIncomeTitle implements Function2 {
    public final boolean selected;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            GroupKey groupKey = ComposerKeys.defaultKey;
            long fontSize = ColorUtils.sp(18);
            FontWeight.b.getClass();
            FontWeight fontWeight = FontWeight.i;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.f0(-1301888425);
            long color;
            // When selected, the text uses ColorPalette.selectedColor; otherwise it uses the o
            // field of the current ColorScheme, so the color swaps with no other change to the
            // text.
            if (this.selected) {
                ColorPalette.Companion.getClass();
                color = ColorPalette.selectedColor;
            } else {
                color = ((ColorScheme) composerImpl.j(LocalColorScheme.local)).o;
            }
            composerImpl.q(false);
            // All styling beyond color, size and weight is left at null or 0 arguments.
            TextComposable.text("支出/收入", null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199686, 0, 131026);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }

    public ExpenseIncomeTitle(boolean selected) {
        this.selected = selected;
    }
}
