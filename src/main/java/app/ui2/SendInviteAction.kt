/*
 * Submits inviteCode through createInvite, shows the body message when its code is nonzero, and
 * logs unsuccessful or bodiless responses.
 */
package app.ui2

import android.content.Context
import app.capture.showMessage
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.RetrofitManger

class SendInviteAction(
    val inviteCode: String,
    val context: Context
) {
    suspend fun send() {
        val userApi = RetrofitManger.userApi
        val response = userApi.createInvite(inviteCode)
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.code != 0) {
                showMessage(context, body.message)
            }
        } else {
            Timber.e("response: " + response.message())
        }
        // Reached after either branch, so the event is sent whether or not the invite worked.
        RetrofitManger.userApi.trackEvent(54)
    }
}
