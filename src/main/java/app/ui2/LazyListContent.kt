/*
 * Fills a lazy list scope for one of five list variants chosen by kind. Kinds 0 to 3 read the list
 * from a state holder's value, while any other kind treats state as the list itself. Each variant
 * adds a StickyHeaderRenderer header only for a non-empty list. It then adds one item per element
 * through scope.h, with its own per-index function and item composable, all sharing enabled and
 * width. Seed and a variant number go to the header.
 */
package app.ui2

import C.n_2
import app.compose.runtime.u0_2
import l0.o_2

// Content block of a LazyColumn; [kind] picks the list, the header and the item content to show.
class LazyListContent(
    private val state: Any,
    private val enabled: Boolean,
    private val seed: Long,
    private val width: Long,
    private val kind: Int,
) : Function1<n_2, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: n_2) {
        // Kind 0 passes 1 to the header, kind 1 passes 3, kind 2 passes 4, kind 3 passes 5 and any
        // other kind passes 2.
        when (kind) {
            0 -> {
                val r = state as u0_2<List<Any?>>
                if (r.value.isNotEmpty()) {
                    n_2.j(scope, o_2(-1925273357, true, StickyHeaderRenderer(seed, 1, enabled)))
                }
                val value = r.value
                scope.h(
                    value.size,
                    null,
                    ListItemIndexFunction(value),
                    o_2(2039820996, true, WithdrawItemLazyItem(value, enabled, width)),
                )
                // For kind 0 the empty placeholder is added after the zero-item call, so an empty
                // list shows only ComposableLambdas2.emptyContent; kinds 1 and 2 show nothing when
                // empty.
                if (r.value.isEmpty()) {
                    n_2.g(
                        scope,
                        null,
                        ComposableLambdas2.emptyContent,
                        3,
                    )
                }
            }

            1 -> {
                val r = state as u0_2<List<Any?>>
                if (r.value.isNotEmpty()) {
                    n_2.j(scope, o_2(-1363912284, true, StickyHeaderRenderer(seed, 3, enabled)))
                }
                val value = r.value
                scope.h(
                    value.size,
                    null,
                    ListItemGetter(value),
                    o_2(2039820996, true, HairIncomeItem(value, enabled, width)),
                )
            }

            2 -> {
                val r = state as u0_2<List<Any?>>
                if (r.value.isNotEmpty()) {
                    n_2.j(scope, o_2(394870459, true, StickyHeaderRenderer(seed, 4, enabled)))
                }
                val value = r.value
                scope.h(
                    value.size,
                    null,
                    ListItemTypeFunction(value),
                    o_2(2039820996, true, HairWithdrawItem(value, enabled, width)),
                )
            }

            3 -> {
                val r = state as u0_2<List<Any?>>
                if (r.value.isNotEmpty()) {
                    n_2.j(scope, o_2(37939297, true, StickyHeaderRenderer(seed, 5, enabled)))
                } else {
                    n_2.g(
                        scope,
                        null,
                        DialogComposables2.thirdLambda,
                        3,
                    )
                }
                val value = r.value
                scope.h(
                    value.size,
                    null,
                    ListItemLookup(value),
                    o_2(2039820996, true, TaskWithdrawItemLazyItem(value, enabled, width)),
                )
            }

            else -> {
                // Here state must itself be a List; passing a state holder in this branch fails
                // the cast with ClassCastException.
                val list = state as List<Any?>
                if (list.isNotEmpty()) {
                    n_2.j(scope, o_2(1509411217, true, StickyHeaderRenderer(seed, 2, enabled)))
                } else {
                    n_2.g(
                        scope,
                        null,
                        ComposableSingletons3.cachedLambda6,
                        3,
                    )
                }
                scope.h(
                    list.size,
                    null,
                    ItemIndexNoop(list),
                    o_2(2039820996, true, WithdrawItemContent(list, enabled, width)),
                )
            }
        }
    }
}
