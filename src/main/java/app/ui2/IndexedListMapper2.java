/*
 * Maps a list index to the result of applying the captured function to the element at that index.
 * For example, index 2 yields content.invoke(items.get(2)).
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper2 implements Function1 {
    public final Function1 content;
    public final List items;

    public IndexedListMapper2(Function1 content, List items) {
        this.content = content;
        this.items = items;
    }

    @Override
    public final Object invoke(Object it) {
        int index = ((Number) it).intValue();
        return this.content.invoke(this.items.get(index));
    }
}
