/*
 * Replays one of three composable calls with a stored int and a callback. Kind 0 calls
 * TransactionTypeTabs, kind 1 calls YearNavigation, and any other kind calls FilterSelector.
 */
package accounting;

import app.share.YearMonthPickerKt;

import app.ui.eltario.EltaRioUiKt;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlagContent implements Function2 {
    public final int value;
    public final Function1 callback;
    public final int kind;

    /**
     * The second int argument is not stored, so only value, kind and callback reach invoke.
     */
    public FlagContent(int value, int ignored, int kind, Function1 callback) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        ((Integer) p2).getClass();
        // The second argument must be an Integer, because the cast above runs and throws
        // ClassCastException otherwise, even though its value is never used.
        switch (this.kind) {
            case 0:
                BookEntryScreenKt.TransactionTypeTabs(this.value, B_2.k(49), composer, this.callback);
                break;
            case 1:
                YearMonthPickerKt.YearNavigation(this.value, B_2.k(49), composer, this.callback);
                break;
            default:
                EltaRioUiKt.FilterSelector(this.value, B_2.k(385), composer, this.callback);
                break;
        }
        return Unit.INSTANCE;
    }
}
