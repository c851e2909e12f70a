/*
 * Maps a Number index to the mapper's result for that list element. Fractional values are
 * truncated by intValue, and out-of-range indices make List.get throw.
 */
package app.chat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListElementMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ListElementMapper(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.mapper.invoke(this.items.get(((Number) obj).intValue()));
    }
}
