/*
 * Reads the list element at the given index, discards it and returns null. An index outside the
 * list throws from get.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullListGetter implements Function1 {
    public final List items;

    public NullListGetter(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object idx) {
        this.items.get(((Number) idx).intValue());
        return null;
    }
}
