/*
 * Recomposition entry that re-calls LabelComposables.BookLabelItem with the label, the selection
 * flag and the six callbacks captured at construction. The incoming change mask is unboxed but not
 * used. The flags passed on are instead the captured state with bit 0 set, given to
 * ComposeNodes.k; for example, state 4 gives k(5).
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.BookLabel;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookLabelItemContent implements Function2 {
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onLongClick;
    public final Function1 onToggle;
    public final Function1 onValueChange;
    public final boolean selected;
    public final int state;
    /**
     * Despite the delegate suffix, this holds the BookLabel itself. It is passed as the first
     * argument to BookLabelItem.
     */
    public final BookLabel label$delegate;

    public BookLabelItemContent(
            final BookLabel label,
            final boolean selected,
            final Function0 onClick,
            final Function0 onLongClick,
            final Function1 onValueChange,
            final Function1 onToggle,
            final Function0 onConfirm,
            final Function0 onDismiss,
            final int state) {
        this.label$delegate = label;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.onToggle = onToggle;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer;
        ((Number) o2).intValue();
        LabelComposables.BookLabelItem(this.label$delegate, this.selected, this.onClick, this.onLongClick, this.onValueChange, this.onToggle, this.onConfirm, this.onDismiss, composer = (Composer) o, ComposeNodes.k(this.state | 0x1));
        return Unit.INSTANCE;
    }
}
