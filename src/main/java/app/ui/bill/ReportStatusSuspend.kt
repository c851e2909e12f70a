/*
 * Reports a tracking event chosen from the view model's current query type, read once from its UI
 * state.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun ReportStatusSuspend(viewModel: AllBillViewModel) {
    // queryType 1 reports 10, others 12.
    if (viewModel.uiStateFlow.value.queryType == 1) {
        RetrofitManger.userApi.trackEvent(10)
    } else {
        RetrofitManger.userApi.trackEvent(12)
    }
}
