/*
 * Sends tracking event 16 through the user API and does nothing else.
 */
package accounting

private class UserUnlockTrackingTask {
    suspend fun invoke() {
        com.valnoto.monkeyai.data.remote.RetrofitManger.userApi
            .trackEvent(16)
    }
}
