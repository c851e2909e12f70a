/*
 * Function that turns an index into the mapper's result for the element at that position of items,
 * so a per-element function can serve where an index-based one is required.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper2 implements Function1 {
    public final List items;
    public final Function1 mapper;

    public IndexedItemMapper2(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        List list = this.items;
        // List.get throws IndexOutOfBoundsException for an index outside the list; no bounds check
        // is done before it.
        return this.mapper.invoke(list.get(index));
    }
}
