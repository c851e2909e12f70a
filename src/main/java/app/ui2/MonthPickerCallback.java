/*
 * Defers a call to one of three month composables, chosen by kind, and returns Unit. Each receives
 * the same six captured values in the same order, plus the Composer and
 * RecomposeScopeImplKt.updateChangedFlags(24577). The targets are
 * AssetAuthorizationScreens.MonthFilterBar, MainNavScreens.CalendarHeader and
 * MainNavScreens2.MonthSelector, so all three must keep matching parameter lists.
 */
package app.ui2;

import java.time.YearMonth;

import app.compose.runtime.Composer;
import app.compose.runtime.RecomposeScopeImplKt;
import app.ui3.AssetAuthorizationScreens;
import app.ui3.MainNavScreens;
import app.ui3.MainNavScreens2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MonthPickerCallback implements Function2 {

    /**
     * Selects the target: 0 gives MonthFilterBar, 1 gives CalendarHeader, and any other value,
     * such as 2 or -1, gives MonthSelector.
     */
    public final int kind;
    public final int index;
    public final Function1 onSelect;
    public final boolean selectable;
    public final YearMonth month;
    public final Function0 onDismiss;
    public final boolean enabled;

    public MonthPickerCallback(int index, Function1 onSelect, boolean selectable, YearMonth month, Function0 onDismiss, boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.index = index;
        this.onSelect = onSelect;
        this.selectable = selectable;
        this.month = month;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object runtimeHint) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                AssetAuthorizationScreens.MonthFilterBar(this.index, this.onSelect, this.selectable, this.month, this.onDismiss, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                MainNavScreens.CalendarHeader(this.index, this.onSelect, this.selectable, this.month, this.onDismiss, this.enabled, composer3, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            // Default covers every kind other than 0 and 1. A new target needs its own case above
            // this one, or it will render MonthSelector.
            default:
                Composer composer4 = (Composer) composer;
                MainNavScreens2.MonthSelector(this.index, this.onSelect, this.selectable, this.month, this.onDismiss, this.enabled, composer4, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
        }
    }
}
