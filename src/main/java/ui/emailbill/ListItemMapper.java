/*
 * Turns an index into a transformed list element: it fetches items at that index and returns
 * whatever transform gives for it.
 */
package ui.emailbill;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemMapper implements Function1 {
    public final Function1 transform;
    public final List items;

    public ListItemMapper(Function1 transform, List items) {
        this.transform = transform;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        int i = ((Number) index).intValue();
        // The index must lie in 0 to size - 1. For example, index 2 on a three-item list reads the
        // last item, while index 3 makes List.get throw.
        Object item = items.get(i);
        return transform.invoke(item);
    }
}
