/*
 * Scrolls a list to a page, instantly or animated, chosen by constructor argument order.
 */
package app.share

import androidx.compose.foundation.lazy.LazyListState

class PagerScrollSuspend private constructor(
    private val kind: Int,
    private val listState: LazyListState,
    private val page: Int
) {
    constructor(page: Int, listState: LazyListState) : this(0, listState, page)

    constructor(listState: LazyListState, page: Int) : this(1, listState, page)

    /**
     * Instant mode lands two items before page, clamped at zero, so page 1 gives index 0. Animated
     * mode skips while a scroll runs or page is already first.
     */
    suspend fun run() { if (kind == 0) listState.scrollToItem((page - 2).coerceAtLeast(0)) else if (!listState.isScrollInProgress && listState.firstVisibleItemIndex != page) listState.animateScrollToItem(page)
    }
}
