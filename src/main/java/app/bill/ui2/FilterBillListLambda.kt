/*
 * Fetches a filtered bill list by calling the repository's bill API with the given type and
 * keyword, adding page size, book, channel, bill type and label from the current UI state.
 */
package app.bill.ui2

import kotlinx.coroutines.CoroutineScope

class FilterBillListLambda(
    private val repository: BillRepository,
    private val type: Int,
    private val keyword: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        repository.billApi.filterBillList(
            type,
            keyword,
            1,
            repository.uiState.value.pageSize,
            repository.uiState.value.bookId,
            repository.uiState.value.channel,
            repository.uiState.value.billType,
            repository.uiState.value.billLabel
        )
}
