package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a list index to mapper applied to the item at that index.
 */
public final class MappedIndexFunction implements Function1 {
    public final Function1 mapper;
    public final List items;

    public MappedIndexFunction(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Object item;
        int index = ((Number) obj).intValue();
        // The index must be in 0..size-1 or get throws.
        item = this.items.get(index);
        return this.mapper.invoke(item);
    }
}
