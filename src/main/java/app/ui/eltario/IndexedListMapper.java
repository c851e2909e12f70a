/*
 * Turns an index into a mapped value: the Number argument selects an element of items, which is
 * passed to mapper, and the mapper's result is returned as is.
 */
package app.ui.eltario;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper implements Function1<Object, Object> {
    public final Function1 mapper;
    public final List items;

    public IndexedListMapper(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = ((Number) p1).intValue();
        return this.mapper.invoke(this.items.get(index));
    }
}
