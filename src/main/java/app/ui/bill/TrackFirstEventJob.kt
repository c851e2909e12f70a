/*
 * Sends tracking event 7 through the user API.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun trackFirstEventJob() {
    RetrofitManger.userApi.trackEvent(7)
}
