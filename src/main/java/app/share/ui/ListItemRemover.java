/*
 * Removes the element at the given index from a snapshot state list; both modes perform the same
 * removal.
 */
package app.share.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListItemRemover implements Function1 {
    public final SnapshotStateList items;
    public final int mode;

    public ListItemRemover(SnapshotStateList items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object index) {
        // Unboxing to int selects remove by index, so invoking with 1 on [a, b, c] leaves [a, c]
        // rather than removing the value 1.
        int position = (Integer) index;
        if (this.mode == 0) {
            items.remove(position);
        } else {
            items.remove(position);
        }
        return Unit.INSTANCE;
    }
}
