/*
 * Requests filtered bills using a year-month string when dateType is 1, otherwise the year alone,
 * with month in the third argument.
 */
package app.ui.bill

suspend fun FilterBillViewModel.fetchBillsByYear(month: Int) =
    with(_uiState.value) { billApi.filterBillList(
    dateType,if (dateType == 1) selectedYearMonth.toString() else selectedYearMonth.year.toString(),month,pageSize,selectedBook.id.ifEmpty { null },selectedChannel.channel.takeIf { it != com.valnoto.monkeyai.data.local.PlatformType.CHANNEL_FILTER_ALL },billType,selectedLabel?.id
)
}
