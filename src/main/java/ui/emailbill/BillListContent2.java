/*
 * Draws a rounded card filled from buttonColors(backgroundColor) and puts a BillListContent with
 * the item list and callbacks inside it. Compose runs it as a two-argument body taking the
 * composer and the changed flags. Each run rebuilds the shape, colours, padding, optional border
 * and inner content from the final fields. A skipped run leaves the earlier card in place.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Card holding a {@link BillListContent}; bordered with the primary colour when
 *  {@code showIcon} is set. */
public final class BillListContent2 implements Function2 {
    public final long backgroundColor;
    /**
     * Used twice: it decides the card's border and is also passed on as BillListContent's showIcon
     * argument.
     */
    public final boolean showIcon;
    /**
     * Passed unchanged to BillListContent along with textColor and both callbacks. The card itself
     * reads only backgroundColor and showIcon.
     */
    public final List items;
    public final long textColor;
    public final Function1 onItemClick;
    public final Function0 onAddClick;

    public BillListContent2(long backgroundColor, boolean showIcon, List items,
                            long textColor, Function1 onItemClick, Function0 onAddClick) {
        this.backgroundColor = backgroundColor;
        this.showIcon = showIcon;
        this.items = items;
        this.textColor = textColor;
        this.onItemClick = onItemClick;
        this.onAddClick = onAddClick;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Skips when the low two bits of the flags equal 2 and the composer is skipping. With
        // flags 2 it can skip; with flags 0 or 3 it redraws.
        if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            Modifier $this$Card$iv = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.instance, 1.0f);
            Alignment alignment = AlignmentCompanion.alignment;
            CornerShape shape = CornerShapes.rounded(16);
            // The background colour decides the card's colours; textColor is kept for the inner
            // list.
            ButtonColors buttonColors = ButtonColorsKt.buttonColors(backgroundColor, $composer, 0);
            ButtonPadding padding = ButtonColorsKt.buttonPadding(8, 62);
            Rect2 border = null;
            // When false, border stays null. When true, it becomes a 1.5-wide border in the
            // palette's primary colour.
            if (showIcon) {
                border = ColorSchemeHelper.border(ColorPalette.primary, (float) 1.5);
            }
            // The inner BillListContent is built anew on each run that is not skipped, so it
            // always sees the current list and callbacks.
            CardKt.Card($this$Card$iv, shape, buttonColors, padding, border,
                    ComposableLambdas.composableLambda(-224614696,
                            new BillListContent(items, textColor, showIcon, onItemClick, onAddClick),
                            $composer), $composer, 196614, 0);
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
