/*
 * Reads the element of items at the given index, discards it and always returns null. Its only
 * observable effect is the exception List.get throws for an index out of range.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemIndexNoop implements Function1 {
    public final List items;

    public ItemIndexNoop(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.items.get(((Number) obj).intValue());
        return null;
    }
}
