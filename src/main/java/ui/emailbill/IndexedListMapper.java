package ui.emailbill;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a position to mapper(list[index]). An index outside the list throws from List.get.
 */
public final class IndexedListMapper implements Function1 {
    public final Function1 mapper;
    public final List list;

    public IndexedListMapper(Function1 mapper, List list) {
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object invoke(Object indexArg) {
        int index = ((Number) indexArg).intValue();
        Object element = this.list.get(index);
        return this.mapper.invoke(element);
    }
}
