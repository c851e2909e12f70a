/*
 * Sends a trackEvent request through the shared userApi with a fixed argument.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun trackEventCoroutine() {
    RetrofitManger.userApi.trackEvent(55)
}
