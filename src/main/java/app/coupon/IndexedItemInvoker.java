/*
 * Calls content with an index and the item at that index in items.
 */
package app.coupon;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemInvoker implements Function1 {
    public final Function2 content;
    public final List items;

    public IndexedItemInvoker(Function2 content, List items) {
        this.content = content;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        // The index is boxed back to Integer for content. An index outside items makes List.get
        // throw before content runs.
        return this.content.invoke(index, this.items.get(index));
    }
}
