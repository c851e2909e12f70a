/*
 * Returns null for any index, after first reading the list element at it.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullListItemProvider implements Function1 {

    public final List items;

    public NullListItemProvider(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The element is discarded, but an index outside 0 to size - 1 still makes List.get throw.
        this.items.get(((Number) index).intValue());
        return null;
    }
}
