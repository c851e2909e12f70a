/*
 * Same index-to-element mapping as IndexedItemMapper: looks up the item at the given index, then
 * returns the mapper's result for it.
 */
package app.policy;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapperAlt implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexedItemMapperAlt(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-Number argument fails the cast, and an out-of-range index makes List.get throw
        // IndexOutOfBoundsException.
        int n = ((Number)object).intValue();
        List list = this.items;
        object = list.get(n);
        return mapper.invoke(object);
    }

}
