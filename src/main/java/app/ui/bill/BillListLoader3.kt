package app.ui.bill

/**
 * Query type, page size and book id come from current UI state.
 */
private suspend fun loadBillList(owner: BillViewModel3, page: Int, tag: String): Any? =
    owner.billApi.getBillList(
        owner.uiStateFlow.value.queryType, page, tag, 1,
        owner.uiStateFlow.value.pageSize, owner.uiStateFlow.value.selectedBook.id
    )
