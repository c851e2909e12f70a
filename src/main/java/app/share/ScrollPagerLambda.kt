/*
 * Three private suspend extensions on CoroutineScope, each handing a value on to a member of the
 * state object it is given.
 */
package app.share

import C.I_2
import Z.y4_2
import a0.l_2
import kotlinx.coroutines.CoroutineScope

private suspend fun kotlinx.coroutines.CoroutineScope.scrollPagerLambda(
    pagerState: I_2,
    delta: Float
) {
    val currentPage: Int = pagerState.e.a()
    
    // A negative delta picks currentPage - 1, while zero or positive picks currentPage + 1; for
    // example page 3 with delta -12f gives 2.
    val targetPage = if (delta < 0f) {
        currentPage - 1
    } else {
        currentPage + 1
    }
    
    pagerState.f(targetPage)
}

private suspend fun CoroutineScope.settleStateLambda(
    state: y4_2,
    velocity: Float
) {
    state.c.j(velocity)
}

private suspend fun CoroutineScope.updateStateLambda(
    state: l_2,
    value: Float
) {
    state.j(value)
}
