/*
 * Turns an index into a transformed element exactly as ListItemMapper does: it reads items at that
 * index and returns transform's result.
 */
package ui.emailbill;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemSelector implements Function1 {
    public final Function1 transform;
    public final List items;

    public ListItemSelector(Function1 transform, List items) {
        this.transform = transform;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        int i = ((Number) index).intValue();
        // An index outside 0 to size - 1 makes List.get throw before transform is called.
        Object item = items.get(i);
        return transform.invoke(item);
    }
}
