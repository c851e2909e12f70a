/*
 * Turns an index into a mapped value. invoke unboxes the Number, takes that element from items and
 * returns mapper's result for it. An index outside the list makes List.get throw.
 */
package app.script;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ListItemMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public Object invoke(Object index) {
        int i = ((Number) index).intValue();
        Object item = this.items.get(i);
        return mapper.invoke(item);
    }
}
