/*
 * Takes a numeric index, reads that element of the stored list and returns null. An index outside
 * the list throws from List.get.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemGetter implements Function1 {
    public final List items;

    public IndexedItemGetter(List list) {
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
