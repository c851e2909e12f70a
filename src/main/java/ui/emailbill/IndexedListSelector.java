package ui.emailbill;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Same as IndexedListMapper: mapper(list[index]). An index outside the list throws from List.get.
 */
public final class IndexedListSelector implements Function1 {
    public final Function1 mapper;
    public final List list;

    public IndexedListSelector(Function1 mapper, List list) {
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
