/*
 * Draws a rounded card filled from buttonColors(backgroundColor) with a BillFailureContent inside
 * it. Compose runs it as a two-argument body taking the composer and the changed flags. Each run
 * that is not skipped rebuilds the card and the inner content from the final fields.
 */
package ui.emailbill;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.foundation.Rect2;
import app.compose.foundation.ScrollState;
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

/** Card holding a {@link BillFailureContent}; bordered with the primary colour when
 *  {@code showIcon} is set. */
public final class TitledSectionContent implements Function2 {
    public final long backgroundColor;
    /**
     * Here it controls only the border; unlike BillListContent2, it is not passed to the inner
     * content.
     */
    public final boolean showIcon;
    public final long iconColor;
    public final Function0 onClick;
    public final long textColor;
    /**
     * Forwarded unchanged to BillFailureContent, together with iconColor, onClick, textColor and
     * title.
     */
    public final ScrollState style;
    public final String title;

    public TitledSectionContent(long backgroundColor, boolean showIcon, long iconColor, Function0 onClick,
                                long textColor, ScrollState style, String title) {
        this.backgroundColor = backgroundColor;
        this.showIcon = showIcon;
        this.iconColor = iconColor;
        this.onClick = onClick;
        this.textColor = textColor;
        this.style = style;
        this.title = title;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Skips when the low two bits of the flags equal 2 and the composer is skipping. With
        // flags 2 it can skip; with any other pattern it redraws.
        if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            Modifier $this$Card$iv = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.instance, 1.0f);
            Alignment alignment = AlignmentCompanion.alignment;
            CornerShape shape = CornerShapes.rounded(16);
            ButtonColors buttonColors = ButtonColorsKt.buttonColors(backgroundColor, $composer, 0);
            ButtonPadding padding = ButtonColorsKt.buttonPadding(8, 62);
            Rect2 border = null;
            // When false, border stays null. When true, it becomes a 1.5-wide border in the
            // palette's primary colour.
            if (showIcon) {
                border = ColorSchemeHelper.border(ColorPalette.primary, (float) 1.5);
            }
            // BillFailureContent is built anew on each run that is not skipped, so it always gets
            // the current values.
            CardKt.Card($this$Card$iv, shape, buttonColors, padding, border,
                    ComposableLambdas.composableLambda(374924257,
                            new BillFailureContent(iconColor, onClick, textColor, style, title),
                            $composer), $composer, 196614, 0);
        }
        return Unit.INSTANCE;
    }
}
