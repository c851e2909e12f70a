/*
 * Turns an index into the mapper's result for the item at that position. The argument must be a
 * Number and is truncated by intValue, and List.get throws when the index is out of range.
 */
package app.chat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemTransform implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexedItemTransform(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.mapper.invoke(this.items.get(((Number) obj).intValue()));
    }
}
