/*
 * Turns a numeric index into the mapped element of a stored list.
 */
package ui.emailbill;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final Function1 mapper;
    public final List notLoaded;

    public IndexedItemMapper(Function1 mapper, List notLoaded) {
        this.mapper = mapper;
        this.notLoaded = notLoaded;
    }

    @Override
    public final Object invoke(Object obj) {
        // An index outside the list throws IndexOutOfBoundsException; a non-Number argument throws
        // ClassCastException.
        return this.mapper.invoke(this.notLoaded.get(((Number) obj).intValue()));
    }
}
