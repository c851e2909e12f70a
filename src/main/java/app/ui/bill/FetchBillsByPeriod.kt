/*
 * Requests page 1 of filtered bills for a period, turning an empty book id and the all-channels
 * filter into null.
 */
package app.ui.bill

suspend fun FilterBillViewModel.fetchBillsByPeriod(billType: Int, period: String) = with(_uiState.value){billApi.filterBillList(
    billType,period,1,pageSize,selectedBook.id.ifEmpty { null },selectedChannel.channel.takeIf { it != com.valnoto.monkeyai.data.local.PlatformType.CHANNEL_FILTER_ALL },this.billType,selectedLabel?.id
)
}
