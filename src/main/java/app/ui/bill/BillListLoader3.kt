package app.ui.bill

/**
 * Query type, page size and book id come from current UI state.
 */
internal suspend fun loadBillList(owner: AllBillViewModel, page: Int, tag: String) =
    owner.billApi.getBillList(
        owner.uiStateFlow.value.queryType, page, tag, 1,
        owner.uiStateFlow.value.pageSize, owner.uiStateFlow.value.selectedBook.id.ifEmpty { null }
    )
