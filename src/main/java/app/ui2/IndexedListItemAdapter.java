/*
 * Turns an index into a call of itemContent with that index and the list element at it, and
 * returns whatever itemContent returns.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedListItemAdapter implements Function1 {

    public final Function2 itemContent;
    public final List items;

    public IndexedListItemAdapter(Function2 itemContent, List items) {
        this.itemContent = itemContent;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The argument must be a non-null Number. An index below 0 or at least items.size() makes
        // List.get throw IndexOutOfBoundsException.
        int position = ((Number) index).intValue();
        return this.itemContent.invoke(Integer.valueOf(position), this.items.get(position));
    }
}
