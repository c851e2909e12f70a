/*
 * Turns an index into a callback result: the Number argument is narrowed to int, that element is
 * fetched from the list, and the element is passed to the callback.
 */
package app.share;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexMapper implements Function1 {
    public final List items;
    public final Function1 callback;

    public ListIndexMapper(Function1 function1, List list) {
        this.callback = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // intValue truncates a fractional Number, so 2.9 reads index 2; an index outside the list
        // fails in List.get.
        int intValue = ((Number) obj).intValue();
        return this.callback.invoke(this.items.get(intValue));
    }
}
