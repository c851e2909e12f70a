package app.ui.bill

import kotlinx.coroutines.CoroutineScope

/**
 * Each state change retries compareAndSet until no other writer has changed the state in between,
 * so no concurrent update is lost.
 */
internal suspend fun CoroutineScope.PageLoader(viewModel: FilterBillViewModel, page: Int) {
    val state = viewModel._uiState
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(isLoadMore = true))) break
    }
    // Suspends here until the fetch finishes; a failed fetch only ends the load-more, as a child
    // async failing would cancel the caller's launch and go uncaught.
    val result = try {
        viewModel.fetchBillsByYear(page)
    } catch (e: Exception) {
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(isLoadMore = false))) break
        }
        return
    }
    if (result.isSuccessful) {
        while (true) {
            val old = state.value
            val newList = state.value.billList + (result.body()?.data ?: emptyList())
            if (state.compareAndSet(old, old.copy(pageNo = page, billList = newList, isLoadMore = false))) break
        }
    } else {
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(isLoadMore = false))) break
        }
    }
}
