/*
 * Replays a label composable with stored arguments. Kind 0 calls CategoryItem and any other kind
 * calls BookLabelChip.showSimpleLabelItem, both with the same label, selection flag and click
 * handler.
 */
package accounting;

import app.ui3.BookLabelChip;

import com.valnoto.monkeyai.data.remote.BookLabel;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final BookLabel label;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Changed flags from the caller. invoke ORs them with 1 before the B_2.k call, so flags 4 is
     * handed over as 5 and flags 5 stays 5.
     */
    public final int flags;
    public final int kind;

    public LabelContent(BookLabel label, boolean selected, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        ((Integer) p2).intValue();
        // The second argument is unboxed and then discarded, so an argument that is not an Integer
        // throws before either composable is called.
        switch (this.kind) {
            case 0:
                int itemChanged = B_2.k(this.flags | 1);
                BookEntryScreenKt.CategoryItem(this.label, this.selected, this.onClick, composer, itemChanged);
                break;
            default:
                int chipChanged = B_2.k(this.flags | 1);
                BookLabelChip.showSimpleLabelItem(this.label, this.selected, this.onClick, composer, chipChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
