package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper4 implements Function1 {
    public final List items;
    public final Function1 mapper;

    public IndexedItemMapper4(Function1 function, List list) {
        this.mapper = function;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Maps a list position to its item and hands the item to mapper. A non-Number
        // argument throws ClassCastException. An index outside the list throws from List.get.
        int intValue = ((Number) obj).intValue();
        Object item = this.items.get(intValue);
        return this.mapper.invoke(item);
    }
}
