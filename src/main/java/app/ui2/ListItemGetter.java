/*
 * Adapts a list to Function1: invoke takes a Number index, calls items.get with it and returns
 * null rather than the element.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final List items;

    public ListItemGetter(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // A non-Number argument throws ClassCastException, intValue truncates 2.9 to 2, and an
        // index outside 0..size-1 makes get throw.
        items.get(((Number)index).intValue());
        return null;
    }
}
