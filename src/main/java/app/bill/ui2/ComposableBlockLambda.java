/*
 * Singleton composable block shared through one instance, which PreviewHolder wraps in its first
 * cached lambda.
 */
package app.bill.ui2;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBlockLambda implements Function2 {
    public static final ComposableBlockLambda instance = new ComposableBlockLambda();

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // When the low two bits equal 2, as with flags 6, and the composer reports skipping, the
        // whole group is skipped.
        if ((intValue & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ColorScheme temp = CompositionLocals.LocalColorScheme;
        }
        return Unit.INSTANCE;
    }
}
