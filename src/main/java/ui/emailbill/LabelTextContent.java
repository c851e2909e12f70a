/*
 * Composes a single small text label in a stored color, with a fixed fallback text when the label
 * is empty.
 */
package ui.emailbill;

import androidx.compose.runtime.ComposerImpl;

import app.components.TextUnits;
import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.layout.TextComposable;
import app.compose.runtime.ColorSchemeLocal;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.text.FontWeight;
import app.compose.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelTextContent implements Function2 {
    public final String label;
    /**
     * Packed color value passed straight to Text as its color.
     */
    public final long color;

    public LabelTextContent(String label, long color) {
        this.label = label;
        this.color = color;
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
            String label = this.label;
            // Only a zero-length label is replaced by the fixed fallback string; a label of spaces
            // is shown as is, and a null label would throw on length().
            String str = label.length() == 0 ? "\u5176\u4ed6" : label;
            // Font size is fixed at 11 sp with normal weight, whatever the label.
            long fontSize = TextUnits.sp(11);
            FontWeight fontWeight = FontWeight.Normal;
            Alignment alignment = AlignmentCompanion.Default;
            // Placement comes from a_2.p applied to the companion Modifier with 6 and 2; the other
            // Text arguments are constants.
            TextComposable.Text(str, androidx.compose.foundation.layout.a_2.p(ModifierCompanion.Companion, 6, 2), this.color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
        }
        return Unit.INSTANCE;
    }
}
