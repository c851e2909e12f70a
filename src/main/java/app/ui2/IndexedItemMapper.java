/*
 * Turns an integer position into transform applied to items at that position. An index outside the
 * list throws from List.get, and an argument that is not a Number throws ClassCastException.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final Function1 transform;
    public final List items;

    public IndexedItemMapper(Function1 function1, List list) {
        this.transform = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return this.transform.invoke(this.items.get(((Number) obj).intValue()));
    }
}
