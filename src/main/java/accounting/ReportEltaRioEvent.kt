/*
 * Sends one tracking event; any failure propagates to the calling coroutine.
 */
package accounting

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun ReportEltaRioEvent() {
    RetrofitManger.userApi.trackEvent(14)
}
