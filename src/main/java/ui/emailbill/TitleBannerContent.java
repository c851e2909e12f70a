/*
 * Draws one bold line of fixed text in the colour given at construction, as a two-argument
 * composable body.
 */
package ui.emailbill;

import app.compose.layout.TextComposable;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.text.FontWeight;
import app.style.ColorUtils;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Title text "极速记账" at size 17 in the captured colour. */
public final class TitleBannerContent implements Function2 {
    public final long color;

    public TitleBannerContent(long color) {
        this.color = color;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // The body is skipped when the low two bits of the flags equal 2 and the composer is
        // skipping. Otherwise the text is drawn again.
        if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // The size is given in sp, so the text follows the user's font scaling.
            long fontSize = ColorUtils.sp(17);
            FontWeight fontWeight = FontWeight.bold;
            // Only the text, colour, size and weight are set; the other arguments stay null, 0 or
            // false. The trailing constant flag values are passed as they stand.
            TextComposable.text("极速记账", null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199686, 0, 131026);
        }
        return Unit.INSTANCE;
    }
}
