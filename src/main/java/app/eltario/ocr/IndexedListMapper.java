/*
 * Maps an index to transform applied to the element of items at that index, so argument 1 over [a,
 * b] yields transform(b). A non-Number argument throws ClassCastException, and an out-of-range
 * index fails in List.get.
 */
package app.eltario.ocr;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper implements Function1 {
    public final Function1 transform;
    public final List items;

    public IndexedListMapper(Function1 function1, List list) {
        this.transform = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Object item = this.items.get(index);
        return this.transform.invoke(item);
    }
}
