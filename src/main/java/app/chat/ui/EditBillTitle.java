/*
 * Shared, stateless content lambda that draws a fixed title for editing a bill. When the second
 * argument's low two bits equal 2 and the composer's F() returns true, it calls Z() on the
 * composer in place of drawing.
 */
package app.chat.ui;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.CompositionLocals;
import app.text.font.FontWeight;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditBillTitle implements Function2 {
    public static final EditBillTitle INSTANCE = new EditBillTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // With 10, 10 & 3 = 2 and the outcome depends on F(). With 3 the title is drawn. The
        // ComposerImpl cast runs only when the bits equal 2.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ColorScheme scheme = CompositionLocals.a;
            FontWeight.b.getClass();
            TextComposable.b("修改账单", null, 0L, 0L, FontWeight.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
