/*
 * Climbs from p_3.p_3 by following w()?.g until it is null, then returns E.d.a1() of that node,
 * throwing if it is null.
 */
package app.ui3

import P0.X_2

internal fun X_2.findRootNode(): X_2 {
    var layoutNode = p_3.p_3
    while (layoutNode.w()?.g != null) {
        layoutNode = layoutNode.w()!!.g!!
    }

    return checkNotNull(layoutNode.E.d.a1())
}
