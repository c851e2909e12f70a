/*
 * Two function objects for Compose. One fills a lazy grid with a ChartGridItem for each list
 * entry. The other places measured children either at fixed offsets or at offsets computed when
 * placement runs.
 */
package app.bill.ui2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import app.navigation.ChartGridItem

class GridContentLambda(
    private val list: List<Any?>,
    private val extras: List<Any?>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Each cell gets its index plus both whole lists.
        scope.items(list.size) { index ->
            ChartGridItem(index, list, extras)
        }
    }
}

class PlacementLambda(
    private val placeables: List<Pair<Placeable, IntOffset>>?,
    private val deferredPlaceables: List<Pair<Placeable, (() -> IntOffset)?>>?
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // A null list is skipped, and fixed-position children are placed before deferred ones.
            placeables?.forEach { (placeable, position) ->
                placeable.place(position)
            }
            // 位置由回调提供，没有回调时放在原点
            deferredPlaceables?.forEach { (placeable, positionProvider) ->
                val position = positionProvider?.invoke() ?: IntOffset.Zero
                // The position provider runs here at placement time, not when the lambda is built.
                placeable.place(position)
            }
        }
    }
}
