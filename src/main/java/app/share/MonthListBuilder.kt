/*
 * Supplies the content of a lazy list: when invoked with the list scope, it registers a fixed
 * 10000 items, each built by MonthListItem from the stored values plus its own index.
 */
package app.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class MonthListBuilder(
    val items: List<Any>,
    val columns: Int,
    val spacing: Float,
    val state: CoroutineScope,
    val config: LazyListState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val LazyColumn = p1
        LazyColumn.items(
            count = 10000,
        ) { index ->
            MonthListItem(items, columns, spacing, state, config, index)
        }
    }
}
