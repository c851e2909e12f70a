/*
 * Fetches page 1 of bills from current UI state, sending an empty book id as null.
 */
package app.ui.bill

internal suspend fun loadBillList(owner: AllBillViewModel, dateType: Int, dateStr: String) =
    owner.billApi.getBillList(
        owner.uiStateFlow.value.queryType, dateType, dateStr, 1,
        owner.uiStateFlow.value.pageSize, owner.uiStateFlow.value.selectedBook.id.ifEmpty { null }
    )
