/*
 * Composable title content that renders one line of text for a detail header, choosing the text,
 * font size and font family from the stored title and selected flag. When the incoming changed
 * bits and the composer's F() allow, it calls Z() and draws nothing. Otherwise it builds the style
 * and hands everything to TextComposable.render.
 */
package app.share;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.style.OverflowModes;
import app.compose.text.FontFamily;
import app.compose.text.FontResources;
import app.compose.text.FontWeight;
import app.compose.units.FontFamilyBuilder;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DetailTitleContent implements Function2 {
    public final String title;
    public final boolean selected;

    public DetailTitleContent(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        ComposerImpl composerImpl;
        Composer composer = (Composer)composerObject;
        // skip when nothing changed since the last composition
        if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).F()) {
            composerImpl.Z();
        } else {
            d0.z0_2 marker = CompositionLocals.marker;
            String title = this.title;
            String text = title;
            // A blank title, meaning empty or whitespace only as StringsKt.isBlank judges it, is
            // replaced by a fixed fallback string, so the header never renders empty text.
            if (StringsKt.isBlank(title)) {
                text = "\u8be6\u60c5";
            }
            boolean selected = this.selected;
            // Selected titles pass 18 and others pass 16 to V4.R3.b, whose result becomes the
            // fontSize argument.
            long fontSize = V4.R3.b(selected ? 18 : 16);
            FontWeight.b.getClass();
            FontWeight fontWeight = FontWeight.g;
            FontFamily fontFamily;
            // Only the selected state loads a font from a resource id; the unselected state takes
            // FontFamily.b instead.
            if (selected) {
                fontFamily = FontFamilyBuilder.of(FontResources.load(2131296261, null, 14));
            } else {
                FontFamily.a.getClass();
                fontFamily = FontFamily.b;
            }
            OverflowModes.companion.getClass();
            // Apart from the text, size, weight, family and overflow mode, every argument is a
            // fixed literal, so only title and selected change what is drawn.
            TextComposable.render(text, null, 0L, fontSize, fontWeight, fontFamily, 0L, null, null, 0L, OverflowModes.mode, false, 1, 0, null, null, composer, 196608, 3120, 120726);
        }
        return Unit.INSTANCE;
    }
}
