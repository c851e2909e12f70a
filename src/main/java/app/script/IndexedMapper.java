/*
 * Maps an index to a transformed list element. invoke reads the index as a Number, takes that
 * element of items, and returns whatever mapper yields for it. An index outside the list throws
 * from List.get.
 */
package app.script;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexedMapper(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object index) {
        int position = ((Number) index).intValue();
        return this.mapper.invoke(this.items.get(position));
    }
}
