/*
 * Maps an index to null after reading the item at that index, so an index outside the list still
 * throws IndexOutOfBoundsException.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemIndexFunction implements Function1 {
    public final List items;

    public ListItemIndexFunction(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ((Number) obj).intValue();
        this.items.get(count);
        return null;
    }
}
