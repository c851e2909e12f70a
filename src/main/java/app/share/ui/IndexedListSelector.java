/*
 * Converts the Number argument to an int index, fetches that element from items, and returns
 * selector's result for it; an out-of-range index makes get throw.
 */
package app.share.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListSelector implements Function1 {
    public final Function1 selector;
    public final List<?> items;

    public IndexedListSelector(Function1 selector, List<?> items) {
        this.selector = selector;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o1) {
        int index = ((Number) o1).intValue();
        Object item = this.items.get(index);
        return selector.invoke(item);
    }
}
