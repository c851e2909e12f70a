/*
 * Function1 that takes an index, reads that position of the captured list and always returns null.
 * An index outside the list makes List.get throw.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLookup implements Function1 {
    public final List items;

    public ListItemLookup(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        this.items.get(i);
        return null;
    }
}
