/*
 * Maps a list position to a transformed element by reading the Number argument as an int, fetching
 * that list entry and returning transform's result for it.
 */
package app.share;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemMapper implements Function1 {
    public final List items;
    public final Function1 transform;

    public ListItemMapper(Function1 function1, List list) {
        this.transform = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument fails on the Number cast, and a position outside the list fails in
        // List.get before transform is called.
        int intValue = ((Number) obj).intValue();
        return this.transform.invoke(this.items.get(intValue));
    }
}
