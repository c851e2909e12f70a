/*
 * Requests one page of the bill list from viewModel.billApi, taking every filter and the page size
 * from the view model's current UI state.
 */
package app.ui.bill

class BillListFetchJob(
    private val viewModel: AllBillViewModel,
    private val page: Int
) {
    /**
     * Each argument reads uiStateFlow.value again at call time, and dateStr sends only the
     * selected year, so the month of selectedYearMonth is dropped.
     */
    suspend fun fetch() =
        viewModel.billApi.getBillList(
            queryType = viewModel.uiStateFlow.value.queryType,
            dateType = viewModel.uiStateFlow.value.dateType,
            dateStr = viewModel.uiStateFlow.value.selectedYearMonth.year.toString(),
            pageNo = page,
            pageSize = viewModel.uiStateFlow.value.pageSize,
            bookId = viewModel.uiStateFlow.value.selectedBook.id
        )
}
