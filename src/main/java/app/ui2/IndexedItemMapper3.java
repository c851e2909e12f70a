/*
 * Turns a numeric index into the mapper's result for the list element at that position, so
 * invoke(1) on items [a, b, c] returns mapper(b).
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper3 implements Function1 {
    public final Function1 mapper;

    public final List items;

    public IndexedItemMapper3(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }


    @Override
    public final Object invoke(Object obj) {
        // Any Number works, so 2L gives index 2; an index outside the list makes get throw.
        int i = ((Number) obj).intValue();
        return this.mapper.invoke(this.items.get(i));
    }
}
