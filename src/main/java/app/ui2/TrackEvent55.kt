/*
 * Sends tracking event 55 through the user API and returns nothing.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

private suspend fun trackEvent55() {
    RetrofitManger.userApi.trackEvent(55)
}
