/*
 * Finds the nearest bring-into-view node above this node and asks it to show a region of this
 * node. It climbs the modifier chain of the current layout node from this node's parent upward,
 * then moves to each parent layout node and climbs its chain from the tail. Layout nodes whose
 * aggregate kind set lacks the 0x80000 bit are skipped whole. Each candidate that has the bit is
 * searched, together with its delegates, by findParent, and only the first match is used.
 */
package app.ui3

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.unit.toSize

/**
 * Walks up the ancestors of this node to the nearest [BringIntoViewModifierNode]
 * and asks it to bring this node into view.
 */
suspend fun DelegatableNode.visitLocalAncestors(
    block: () -> Rect?
) {
    val self = this
    // A detached node returns quietly, before any layout node or coordinates are needed.
    if (!self.node.isAttached) return
    if (!self.node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    // The search starts at the parent, so this node never brings itself into view, even if it is a
    // BringIntoViewModifierNode.
    var ancestor: Modifier.Node? = self.node.parent
    var bringIntoViewParent: BringIntoViewModifierNode?
    var layoutNode: LayoutNode? = self.requireLayoutNode()

    // Searches the node and its delegates for a bring-into-view node.
    val findParent = { start: Modifier.Node ->
        var stack: MutableVector<Modifier.Node>? = null
        var current: Modifier.Node? = start
        var result: BringIntoViewModifierNode? = null
        while (current != null) {
            if (current is BringIntoViewModifierNode) {
                result = current
                break
            }
            // Only delegating nodes whose kind set carries the bit are expanded into their
            // delegate chains; any other node falls through to the stack pop.
            if (current.kindSet and 0x80000 != 0 && current is DelegatingNode) {
                var count = 0
                var delegate: Modifier.Node? = current.delegate
                var delegating: Modifier.Node? = current

                while (delegate != null) {
                    // Delegates are counted as they are found. The first match is kept in
                    // delegating, and from the second match on, every match is pushed on the
                    // stack.
                    if (delegate.kindSet and 0x80000 != 0) {
                        count++
                        if (count == 1) {
                            delegating = delegate
                        } else {
                            // The stack is created only when a node has two or more matching
                            // delegates, with room for 16 entries.
                            if (stack == null) stack = MutableVector(arrayOfNulls(16), 0)
                            if (delegating != null) {
                                stack.add(delegating)
                                delegating = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }

                // With exactly one matching delegate, the search follows it directly without using
                // the stack.
                if (count == 1) {
                    current = delegating
                    continue
                }
            }
            // A null stack, or nothing left to pop, ends the search with a null result.
            current = stack?.pop()
        }
        result
    }

    while (layoutNode != null) {
        // If the head's aggregate child kind set lacks the bit, no node in this layout node can
        // match, so its chain is not walked.
        if (layoutNode.nodes.head.aggregateChildKindSet and 0x80000 != 0) {
            while (ancestor != null) {
                if (ancestor.kindSet and 0x80000 != 0) {
                    bringIntoViewParent = findParent(ancestor)
                    if (bringIntoViewParent != null) {
                        val coordinates = self.requireLayoutCoordinates()
                        bringIntoViewParent.bringIntoView(coordinates) {
                            // The block's rectangle is used when it is non-null. Otherwise the
                            // node's whole bounds are used, so a 200x80 node gives Rect(0, 0, 200,
                            // 80).
                            block() ?: coordinates.size.toSize().toRect()
                        }
                        return
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parent
        // In each parent layout node, the climb starts at the tail of its chain.
        ancestor = layoutNode?.nodes?.tail
    }
}
