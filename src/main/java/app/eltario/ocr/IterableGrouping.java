/*
 * Kotlin Grouping in which every element is its own key. keyOf casts to String, so a non-String
 * element throws ClassCastException. sourceIterator asks the Iterable for a new iterator on each
 * call.
 */
package app.eltario.ocr;

import java.util.Iterator;

import kotlin.collections.Grouping;

public final class IterableGrouping implements Grouping {

    public final Iterable source;

    public IterableGrouping(Iterable iterable) {
        this.source = iterable;
    }

    @Override // kotlin.collections.Grouping
    public final Object keyOf(Object obj) {
        return (String) obj;
    }

    @Override // kotlin.collections.Grouping
    public final Iterator sourceIterator() {
        return this.source.iterator();
    }
}
