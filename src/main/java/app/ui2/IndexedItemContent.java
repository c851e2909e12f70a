/*
 * Adapter that turns an index into an index-and-element call. It looks the element up in the
 * captured list and passes both to the captured function, returning that function's result. For
 * example, index 2 calls content with 2 and items.get(2).
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemContent implements Function1 {
    public final Function2 content;
    public final List items;

    public IndexedItemContent(final Function2 content, final List items) {
        this.content = content;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        final int intValue;
        intValue = ((Number) o).intValue();
        // Throws IndexOutOfBoundsException when the index falls outside items.
        return content.invoke(Integer.valueOf(intValue), items.get(intValue));
    }
}
