package app.ui.bill

/**
 * Period is the selected year only; month goes where fetchBillsByPeriod sends page 1.
 */
suspend fun BillViewModel2.fetchBillsByYear(month: Int) =
    with(_uiState.value) { billApi.filterBillList(
    dateType,selectedYearMonth.year.toString(),month,pageSize,selectedBook.id,selectedChannel.apiValue,billType,selectedLabel?.id
)
}
