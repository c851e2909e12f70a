/*
 * Finds the first P0.N0_2 node in a layout node's chain and wraps that node's a field into an
 * X0.w_2, together with the layout node, the merging flag and a configuration. The walk visits
 * chain nodes whose c mask has bit 8 and descends into the delegates of P0.p_2 nodes. When a node
 * has more than one matching delegate, the extra branches are kept on a stack.
 */
package app.ui3

fun findNodeCoordinator(layoutNode: P0.J_2, mergingEnabled: Boolean): X0.w_2 {
    val head = layoutNode.E.f
    var found: p0.q_2? = null
    if ((head.d and 8) != 0) {
        var node: p0.q_2? = head
        // Walk the node chain, including delegates, for the first node of kind 8.
        outer@ while (node != null) {
            if ((node.c and 8) != 0) {
                var current: p0.q_2? = node
                var stack: f0.c_2? = null
                while (current != null) {
                    if (current is P0.N0_2) {
                        found = current
                        break@outer
                    }
                    // Worked example: a P0.p_2 with kind-8 delegates A, B and C makes A current.
                    // At B the count is 2, so A and B are pushed and current is cleared; C is then
                    // pushed too. With exactly one matching delegate, the loop goes straight into
                    // it without touching the stack.
                    if ((current.c and 8) != 0 && current is P0.p_2) {
                        var delegate: p0.q_2? = current.p_3
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.c and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = f0.c_2(arrayOfNulls<p0.q_2>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.f
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // This line is reached for non-matching nodes and for P0.p_2 nodes with zero
                    // or several kind-8 delegates. The next candidate is taken through the pending
                    // stack, which may still be null.
                    current = P0.o_2.b(stack)
                }
            }
            // The d mask is checked after each chain node, and the outer walk stops as soon as its
            // bit 8 is clear.
            if ((node.d and 8) == 0) {
                break
            }
            node = node.f
        }
    }
    // If no P0.N0_2 was reached, found is null and !! throws NullPointerException.
    val innerNode = ((found!! as P0.N0_2) as p0.q_2).a
    val config = layoutNode.y()
    // A null configuration from y() is replaced with a new X0.p_2.
    val unmergedConfig = config ?: X0.p_2()
    return X0.w_2(innerNode, mergingEnabled, layoutNode, unmergedConfig)
}
