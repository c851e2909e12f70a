/*
 * Sends tracking event 9 when type is 1, and event 11 otherwise.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun ReportEventSuspend(
    type: Int,
) {
    if (type == 1) {
        RetrofitManger.userApi.trackEvent(9)
    } else {
        RetrofitManger.userApi.trackEvent(11)
    }
}
