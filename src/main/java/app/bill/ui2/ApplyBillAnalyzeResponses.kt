/*
 * Copies the results of a batch of bill-analysis requests into Compose state holders. Each
 * response is applied on its own: a state changes only when its response succeeded and has a body,
 * so a failed request keeps the value already shown. The paged list also restarts paging and works
 * out whether more pages may follow.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response
import app.ui2.setCount
import app.ui2.setFlagState

/**
 * Any subset of the responses can fail without stopping the rest from being applied.
 */
suspend fun applyBillAnalyzeResponses(summaryResponse: Response<ResponseData<BillSummaryData>>, channelResponse: Response<ResponseData<List<Any>>>, categoryResponse: Response<ResponseData<List<Any>>>, unusedResponse: Response<ResponseData<List<Any>>>, pagedListResponse: Response<ResponseData<List<Any>>>, calendarResponse: Response<ResponseData<JsonObject>>?, summaryState: MutableState<BillSummaryData?>, channelState: MutableState<List<Any>>, categoryState: MutableState<List<Any>>, unusedState: MutableState<List<Any>>, pagedListState: MutableState<List<Any>>, pageState: MutableIntState, hasMoreState: MutableState<Boolean>, isLoadingState: MutableState<Boolean>, periodTabState: MutableIntState, calendarState: MutableState<JsonObject>) {
    if (summaryResponse.isSuccessful) {
        summaryResponse.body()?.let {
            // The summary state is nullable, so a body whose data is null clears it.
            summaryState.value = it.data
        }
    }
    if (channelResponse.isSuccessful) {
        channelResponse.body()?.let {
            channelState.value = it.data
        }
    }
    if (categoryResponse.isSuccessful) {
        categoryResponse.body()?.let {
            categoryState.value = it.data
        }
    }
    if (unusedResponse.isSuccessful) {
        unusedResponse.body()?.let {
            unusedState.value = it.data
        }
    }
    // Loading ends only when this page arrives with a body; a failed page response leaves
    // isLoadingState unchanged.
    if (pagedListResponse.isSuccessful) {
        pagedListResponse.body()?.let {
            val data = it.data
            pagedListState.value = data
            // Passes 1 to setCount because this list holds the first page again.
            setCount(pageState, 1)
            // The 20 here is the page size that BillAnalyzeLoader requests for the list. A full
            // page of 20 items sets the flag true, and 13 items sets it false.
            setFlagState(hasMoreState, data.size >= 20)
            isLoadingState.value = false
        }
    }
    // The calendar is applied only while tab 2 is selected; a null data field becomes an empty
    // JsonObject, so this state is never set to null.
    if (periodTabState.intValue == 2) {
        // A null calendar response is skipped, so callers may leave it out on the other tabs.
        if (calendarResponse != null && calendarResponse.isSuccessful) {
            calendarResponse.body()?.let {
                calendarState.value = it.data ?: JsonObject()
            }
        }
    }
}
