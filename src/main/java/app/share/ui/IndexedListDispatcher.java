/*
 * Turns an index-taking call into an item-taking one: the Number argument becomes an int, picks an
 * element of items, and dispatch's result for that element is returned.
 */
package app.share.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListDispatcher implements Function1 {
    public final Function1 dispatch;
    public final List<?> items;

    public IndexedListDispatcher(Function1 dispatch, List<?> items) {
        this.dispatch = dispatch;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o1) {
        int index = ((Number) o1).intValue();
        Object item = this.items.get(index);
        return dispatch.invoke(item);
    }
}
