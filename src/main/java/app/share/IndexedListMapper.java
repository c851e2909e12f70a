/*
 * Maps an index to a title by fetching the item at that position in the stored list and passing it
 * to the title provider.
 */
package app.share;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper implements Function1 {
    public final Function1 titleProvider;
    public final List items;

    public IndexedListMapper(Function1 titleProvider, List items) {
        this.titleProvider = titleProvider;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number whose int value lies between 0 and size − 1, otherwise
        // List.get throws IndexOutOfBoundsException.
        return this.titleProvider.invoke(this.items.get(((Number) obj).intValue()));
    }
}
