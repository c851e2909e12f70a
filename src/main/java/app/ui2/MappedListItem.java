/*
 * Function1 that turns an index into the captured list's element at that position and returns
 * mapper's result for it. For example, index 2 on [a, b, c] returns mapper(c).
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MappedListItem implements Function1 {
    public final Function1 mapper;
    public final List items;

    public MappedListItem(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        return this.mapper.invoke(this.items.get(i));
    }
}
