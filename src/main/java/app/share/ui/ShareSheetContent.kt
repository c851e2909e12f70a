/*
 * Builds the share sheet's list body: a refresh container, driven by isLoading, that wraps
 * TaskSquareList. Its refresh callback is a TaskLoadAction over the paging and list state. That
 * action is stored once and built again only when the scope or context changes.
 */
package app.share.ui

import android.content.Context
import content.TaskSquareList
import app.compose.runtime.r1_2
import kotlin.jvm.functions.Function3

class ShareSheetContent(
    val scope: D6.D_2,
    val context: Context,
    val isLoading: d0.u0_2<Boolean>,
    val tasks: d0.u0_2<List<Any?>>,
    val pageState: d0.s0_2,
    val refreshing: d0.u0_2<Boolean>,
    val hasMoreState: d0.u0_2<Boolean>,
    val hasMore: d0.u0_2<Boolean>,
    val loadingMore: d0.u0_2<Boolean>,
    val items: d0.u0_2<List<Any?>>,
    val lazyListState: C.I_2,
    val colors: ShareMediaColors,
    val theme: r1_2<Any?>,
    val navigator: j3.I_2,
    val listState: d0.u0_2<Any?>,
) : Function3<A.f0_2, d0.r_2, Int, Unit> {
    override fun invoke(padding: A.f0_2, composer: d0.r_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        var dirty = changed
        // Example: changed 16 with f(padding) false gives dirty 18, which alone lets Z() be called
        // when F() also allows it.
        if ((changed and 6) == 0) {
            dirty = changed or if (composerImpl.f(padding)) 4 else 2
        }
        // Skip when the padding is unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val isRefreshing = isLoading.value
            composerImpl.f0(336671810)
            val inputsChanged = composerImpl.h(scope) or composerImpl.h(context)
            var refreshAction = composerImpl.R()
            // Example: a new context makes inputsChanged true, so a fresh TaskLoadAction replaces
            // the stored one even though the slot is not empty.
            if (inputsChanged || refreshAction === d0.q_2.a) {
                // The action is given the same tasks, items and paging holders that TaskSquareList
                // receives below.
                val action = TaskLoadAction(
                    scope, context, tasks, isLoading, pageState, refreshing, hasMoreState, hasMore,
                    loadingMore, items, 1,
                )
                composerImpl.q0(action)
                refreshAction = action
            }
            val onRefresh = refreshAction as () -> Unit
            composerImpl.q(false)
            val contentModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(
                    p0.o_2.b,
                    padding,
                ),
                1.0f,
            )
            // isRefreshing was read once for this pass, so the container shows the isLoading value
            // from this composition.
            b0.i.a(
                isRefreshing,
                onRefresh,
                contentModifier,
                null,
                null,
                null,
                l0.p_2.e(
                    1358933409,
                    TaskSquareList(
                        lazyListState, colors, theme, navigator, scope, context, tasks,
                        items, hasMore, listState, loadingMore,
                    ),
                    composerImpl,
                ),
                composerImpl,
                1572864,
                56,
            )
        }
    }
}
