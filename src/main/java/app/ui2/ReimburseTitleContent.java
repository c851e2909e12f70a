/*
 * Composable block that draws a title text with weight FontWeight.g. It chooses one of two fixed
 * Chinese strings by isEdit: the edit wording when true and the add wording when false.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.font.FontWeight;
import app.compose.layout.TextComposable;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReimburseTitleContent implements Function2 {
    public final boolean isEdit;

    public ReimburseTitleContent(boolean z) {
        this.isEdit = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the low two flag bits equal 2 and F() is true, with Z() called
        // instead.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ComposeMarker marker = CompositionLocals.marker;
            String str = this.isEdit ? "编辑报销账户" : "添加报销账户";
            FontWeight fontWeight = FontWeight.g;
            // Passes flags 196608, unlike AccountTitleContent's 196614, with the same trailing 0
            // and 131038.
            TextComposable.text(str, null, 0L, 0L, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
