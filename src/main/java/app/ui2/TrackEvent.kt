/*
 * Sends one trackEvent call with the fixed argument 56 through userApi.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger

class TrackEvent {
    suspend fun trackEvent() {
        RetrofitManger.userApi.trackEvent(56)
    }
}
