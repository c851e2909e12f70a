/*
 * Draws a full-width card whose look depends on isCompact and whose content is an InviteHeader
 * built from the stored colors, label, states and callbacks. invoke takes the Composer from its
 * first argument and the mask from its second. When it composes, it picks corner size, padding and
 * border from isCompact and derives the card colors from cardColor. Everything else goes to
 * InviteHeader through a composable lambda.
 */
package ui.emailbill;

import androidx.compose.runtime.ComposerImpl;

import app.components.ColorSchemeHelper;
import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.border.Rect2;
import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonPadding;
import app.compose.layout.SelectionColors;
import app.compose.runtime.ColorSchemeLocal;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.unit.Dp;
import app.compose.unit.DpUnits;
import app.ui3.ButtonColorsKt;
import app.ui3.CardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionRowContent implements Function2 {
    public final boolean isCompact;
    /**
     * Used only to derive the card colors through ButtonColorsKt.colorsFor; it is not forwarded to
     * the header.
     */
    public final long cardColor;
    public final long textColor;
    public final long subTextColor;
    public final String label;
    public final long hintColor;
    public final long accentColor;
    /**
     * Passed through untouched to InviteHeader, as are valueState, the two MutableState2 values
     * and both callbacks.
     */
    public final androidx.compose.ui.focus.d_2 onAction;
    public final boolean valueState;
    public final long indicatorColor;
    public final MutableState2 firstState;
    public final MutableState2 secondState;
    public final Function0 onClick;
    public final Function1 onSelectionChange;

    public SelectionRowContent(boolean isCompact, long cardColor, long textColor, long subTextColor, String label,
            long hintColor, long accentColor, androidx.compose.ui.focus.d_2 onAction, boolean valueState,
            long indicatorColor, MutableState2 firstState, MutableState2 secondState, Function0 onClick,
            Function1 onSelectionChange) {
        this.isCompact = isCompact;
        this.cardColor = cardColor;
        this.textColor = textColor;
        this.subTextColor = subTextColor;
        this.label = label;
        this.hintColor = hintColor;
        this.accentColor = accentColor;
        this.onAction = onAction;
        this.valueState = valueState;
        this.indicatorColor = indicatorColor;
        this.firstState = firstState;
        this.secondState = secondState;
        this.onClick = onClick;
        this.onSelectionChange = onSelectionChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skip when the parameters are unchanged and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorSchemeLocal colorSchemeLocal = CompositionLocals.LocalColorScheme;
            Modifier modifier = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.Companion, 1.0F);
            // Gives 16 for compact cards and 14 otherwise; the value is converted to Dp and passed
            // as CardSurface's second argument.
            float cornerSize = this.isCompact ? 16 : 14;
            Alignment alignment = AlignmentCompanion.Default;
            Dp p = DpUnits.dp(cornerSize);
            SelectionColors colors = ButtonColorsKt.colorsFor(this.cardColor, composer, 0);
            // The first value is 6 when compact and 8 otherwise; 62 is the same in both cases.
            ButtonPadding padding = ButtonColorsKt.paddingFor(this.isCompact ? 6 : 8, 62);
            Rect2 border;
            // Only compact cards get a border, 1.5 wide in the Primary palette color; regular
            // cards pass null.
            if (this.isCompact) {
                border = ColorSchemeHelper.createBorder(ColorPalette.Primary, (float) 1.5);
            } else {
                border = null;
            }
            // A new InviteHeader is built on each pass that reaches this line and wrapped by
            // ComposableLambdas.composableLambda with a fixed key. isCompact is passed to it too,
            // so header and card agree on compact mode.
            CardKt.CardSurface(modifier, p, colors, padding, border, ComposableLambdas.composableLambda(1476044915, new InviteHeader(this.textColor, this.isCompact, this.subTextColor, this.label, this.hintColor, this.accentColor, this.onAction, this.valueState, this.indicatorColor, this.firstState, this.secondState, this.onClick, this.onSelectionChange), composer), composer, 196614, 0);
        }
        return Unit.INSTANCE;
    }
}
