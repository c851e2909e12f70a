/*
 * Contract for immutable lists whose changing operations return a new PersistentList and leave the
 * receiver unchanged, so callers must keep the returned value. A builder gives a mutable way to
 * batch changes.
 */
package persistent

import vector.PersistentListBuilder
import vector.PersistentPredicate

interface PersistentList<E> : PersistentCollection<E>, kotlin.collections.Collection<E> {
    override fun add(element: E): PersistentList<E>
    override fun addAll(elements: kotlin.collections.Collection<E>): PersistentList<E>
    override fun removeWhere(predicate: PersistentPredicate<E>): PersistentList<E>
    fun add(index: Int, element: E): PersistentList<E>
    operator fun set(index: Int, element: E): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    override fun builder(): PersistentListBuilder<E>
}
