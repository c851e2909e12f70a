/*
 * Singleton composable lambda that draws one fixed title text in the title font weight, unless the
 * changed flags and the composer let the call be passed over.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.text.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountDetailScreen implements Function2 {
    public static final AccountDetailScreen INSTANCE = new AccountDetailScreen();

    @Override
    public final Object invoke(Object lambda, Object amount) {
        Composer composer = (Composer) lambda;
        ComposerImpl composerImpl;
        // F() is consulted only when the low two bits of the changed argument are exactly 2. For
        // example, 6 gives 6 & 3 = 2, so the composer decides, while 1 or 3 always emit the text.
        if ((((Number) amount).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            CompositionMarker marker = CompositionLocals.marker;
            TextComposable.text("报销账户详情", null, 0L, 0L, FontWeight.titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
        }
        return Unit.INSTANCE;
    }
}
