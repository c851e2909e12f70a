/*
 * Looks up items by the index carried in the Number argument and returns mapper's result for that
 * element; intValue truncates, so 2.7 reads element 2.
 */
package app.share.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper implements Function1 {
    public final Function1 mapper;
    public final List<?> items;

    public IndexedListMapper(Function1 mapper, List<?> items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o1) {
        int index = ((Number) o1).intValue();
        Object item = this.items.get(index);
        return mapper.invoke(item);
    }
}
