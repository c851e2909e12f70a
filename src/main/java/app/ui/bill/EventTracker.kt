/*
 * Reports one tracking event to the user API, always passing 1.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger

class EventTracker {
    /**
     * 埋点统计
     */
    suspend fun track() {
        RetrofitManger.userApi.trackEvent(1)
    }
}
