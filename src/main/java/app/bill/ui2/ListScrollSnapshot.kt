package app.bill.ui2

import androidx.compose.foundation.lazy.LazyListState

/**
 * Read inside snapshotFlow: whether the list is scrolled near its end, that is the last visible
 * item is within [distance] items of the last one.
 */
class ListScrollSnapshot(private val state: LazyListState, private val distance: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val info = state.layoutInfo
        val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return false
        return info.totalItemsCount > 0 && lastVisible >= info.totalItemsCount - 1 - distance
    }
}
