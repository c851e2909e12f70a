/*
 * Suspends while sending event code 6 through the user API.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun TrackEventJob() {
    RetrofitManger.userApi.trackEvent(6)
}
