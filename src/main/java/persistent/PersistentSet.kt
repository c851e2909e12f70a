/*
 * Read-only set contract that adds no operations of its own.
 */
package persistent

interface PersistentSet<E> : kotlin.collections.Set<E>, kotlin.collections.Collection<E>
