/*
 * Replays a modifier, a click handler and an enabled flag into one of two composables. Kind 0
 * calls BookEntryScreenKt.IconButton and any other kind calls SwitchRowKt.SwitchRow.
 */
package accounting;

import screens.SwitchRowKt;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
    public final p0.r_2 modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    public SwitchContent(p0.r_2 modifier, Function0 onClick, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        ((Integer) p2).getClass();
        // The second argument must be an Integer, because the cast above runs even though its
        // value is unused.
        switch (this.kind) {
            case 0:
                // Both branches pass B_2.k of flags ORed with 1, so flags 0 becomes 1 and flags 3
                // stays 3.
                int buttonChanged = B_2.k(this.flags | 1);
                BookEntryScreenKt.IconButton(this.modifier, this.onClick, this.enabled, composer, buttonChanged);
                break;
            default:
                int rowChanged = B_2.k(this.flags | 1);
                SwitchRowKt.SwitchRow(this.modifier, this.onClick, this.enabled, composer, rowChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
