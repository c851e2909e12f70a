/*
 * Passes the list element at the index given as a Number through the mapper. Values are truncated
 * by intValue, and an index outside the list throws from List.get.
 */
package app.chat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexSelector implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ListIndexSelector(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.mapper.invoke(this.items.get(((Number) obj).intValue()));
    }
}
