/*
 * Iterates a TransformGroup's direct children by forwarding to its list iterator.
 */
package app.common

class GroupChildIterator(group: TransformGroup) : Iterator<VectorNode> {
    val delegate = group.children.iterator()

    override fun hasNext() = delegate.hasNext()
    override fun next() = delegate.next()
}
