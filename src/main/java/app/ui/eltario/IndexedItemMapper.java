/*
 * Adapts a per-item function to an index: invoke reads its argument as a Number, fetches that list
 * element and returns the mapper's result for it.
 */
package app.ui.eltario;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexedItemMapper(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = ((Number) p1).intValue();
        return this.mapper.invoke(this.items.get(index));
    }
}
