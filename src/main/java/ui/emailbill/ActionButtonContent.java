/*
 * Draws a rounded card whose colours come from buttonColors(color) and puts an EmailTutorialCard
 * inside it as the card's content lambda. Compose runs it as a two-argument body taking the
 * composer and the changed flags. Each run rebuilds the shape, colours, padding and optional
 * border from the final fields. Between runs, nothing is kept here beyond what the composer itself
 * stores.
 */
package ui.emailbill;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.foundation.Rect2;
import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambdas;
import app.ui3.ButtonColors;
import app.compose.layout.ButtonPadding;
import app.compose.modifier.Modifier;
import app.compose.modifier.ModifierCompanion;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.shape.CornerShape;
import app.compose.shape.CornerShapes;
import app.style.ColorSchemeHelper;
import app.ui3.ButtonColorsKt;
import app.ui3.CardKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Card holding an {@link EmailTutorialCard}; bordered with the primary colour when
 *  {@code enabled} is set. */
public final class ActionButtonContent implements Function2 {
    /**
     * The only colour handed to buttonColors; contentColor and both callbacks are not used by the
     * card and are forwarded to the inner EmailTutorialCard.
     */
    public final long color;
    /**
     * Decides only the border; it is not passed on to the inner EmailTutorialCard.
     */
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final long contentColor;

    public ActionButtonContent(long color, boolean enabled, Function0 onClick, Function0 onLongClick, long contentColor) {
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.contentColor = contentColor;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // The body is skipped when the low two bits of the flags equal 2 and the composer is
        // skipping. Flags 2 give 2 & 3 = 2 and can skip; flags 3 give 3 and always redraw. A
        // skipped run leaves the earlier card in place.
        if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            Modifier $this$Card$iv = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.instance, 1.0f);
            Alignment alignment = AlignmentCompanion.alignment;
            CornerShape shape = CornerShapes.rounded(16);
            ButtonColors buttonColors = ButtonColorsKt.buttonColors(color, $composer, 0);
            ButtonPadding padding = ButtonColorsKt.buttonPadding(8, 62);
            Rect2 border = null;
            // With enabled false the border stays null; with true it is a 1.5-wide border in the
            // palette's primary colour.
            if (enabled) {
                border = ColorSchemeHelper.border(ColorPalette.primary, (float) 1.5);
            }
            // The inner EmailTutorialCard is built anew on every run that is not skipped, so it
            // always gets the current contentColor and callbacks.
            CardKt.Card($this$Card$iv, shape, buttonColors, padding, border,
                    ComposableLambdas.composableLambda(-1472068540,
                            new EmailTutorialCard(contentColor, onClick, onLongClick),
                            $composer), $composer, 196614, 0);
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
