/*
 * Turns an index into a mapped list element: invoke reads the argument as a Number, fetches that
 * position from the list and returns the mapper's result.
 */
package app.share;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    // Function1, List
    public ListMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(java.lang.Object arg) {
        int index = ((Number) arg).intValue();
        // An index outside 0 to size-1 makes List.get throw, since nothing checks bounds here.
        Object item = this.items.get(index);
        return this.mapper.invoke(item);
    }
}
