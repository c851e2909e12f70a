/*
 * Turns an index into mapper applied to the list element at that index. The index must be a Number
 * from 0 to items.size() - 1, or List.get throws.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemMapper implements Function1 {

    public final Function1 mapper;
    public final List items;

    public ListItemMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        int index = ((Number) o).intValue();
        return this.mapper.invoke(this.items.get(index));
    }

}
