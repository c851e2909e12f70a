/*
 * Stateless singleton composable block that draws one fixed Chinese title text with weight
 * FontWeight.g. ExpenseComposables wraps it as defaultContent.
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

public final class AccountTitleContent implements Function2 {
    public static final AccountTitleContent INSTANCE = new AccountTitleContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Drawing is skipped only when the low two flag bits equal 2 and F() is true, and then Z()
        // runs instead. For example, flags 6 give 6 & 3 = 2, so F() decides, while flags 1 are
        // always drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ComposeMarker marker = CompositionLocals.marker;
            FontWeight fontWeight = FontWeight.g;
            TextComposable.text("报销账户", null, 0L, 0L, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
