/*
 * One Function2 class that serves two composables, chosen by kind. The BookLabel constructor sets
 * kind 0 and re-calls LabelComposables.LabelRow. The TimberTaskData constructor sets kind 1 and
 * re-calls TimberTaskPage.TimberTaskItem. The shared Object fields hold different types for each
 * kind, so each branch casts them back to what its constructor stored. Both branches discard the
 * incoming mask and build flags from their own captured ints.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.BookLabel;
import com.valnoto.monkeyai.data.remote.TimberTaskData;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p0.Modifier;

public final class LabelRowContent implements Function2 {
    /** 0 renders a book label row, any other value a timber task item. */
    public final int kind;
    public final int page;
    public final Object label;
    public final boolean params;
    /**
     * Holds a String for kind 0 and a Function1 for kind 1. The casts in invoke match the
     * constructor that set kind, so the two must stay paired or invoke throws ClassCastException.
     */
    public final Object onClick;
    /**
     * Holds a Modifier for kind 0 and a Function1 for kind 1.
     */
    public final Object onLongClick;
    public final int size;

    public LabelRowContent(final int page, final TimberTaskData label, final boolean params, final Function1 onClick, final Function1 onLongClick, final int size) {
        this.kind = 1;
        this.page = page;
        this.label = label;
        this.params = params;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.size = size;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final BookLabel composer = (BookLabel) this.label;
                final String onClick2 = (String) this.onClick;
                final Modifier modifier = (Modifier) this.onLongClick;
                final Composer composer2 = (Composer) o;
                ((Number) o2).intValue();
                // Kind 0 builds the flags from page with bit 0 set and passes size as its own
                // trailing argument. For example, page 4 gives k(5).
                final int k2 = ComposeNodes.k(page | 1);
                LabelComposables.LabelRow(composer, onClick2, modifier, params, composer2, k2, size);
                return Unit.INSTANCE;
            }
            default: {
                final TimberTaskData composer = (TimberTaskData) this.label;
                final Function1 onClick2 = (Function1) this.onClick;
                final Function1 onLongClick2 = (Function1) this.onLongClick;
                final Composer composer2 = (Composer) o;
                ((Number) o2).intValue();
                // Kind 1 swaps the roles: size with bit 0 set becomes the flags, and page is
                // passed as the first argument to TimberTaskItem.
                final int k = ComposeNodes.k(this.size | 0x1);
                TimberTaskPage.TimberTaskItem(this.page, composer, this.params, onClick2, onLongClick2, composer2, k);
                return Unit.INSTANCE;
            }
        }
    }

    public LabelRowContent(final BookLabel label, final String onClick, final Modifier onLongClick, final boolean params, final int page, final int size) {
        this.kind = 0;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.params = params;
        this.page = page;
        this.size = size;
    }
}
