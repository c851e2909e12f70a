/*
 * Fetches the feedback list from the user API and stores its data in feedbackState, and on failure
 * leaves the state unchanged and logs the response message.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

suspend fun feedbackListLoader(feedbackState: MutableState<Any?>) {
    val response = RetrofitManger.userApi.getFeedbackList()
    if (response.isSuccessful && response.body() != null) {
        val feedbacks = response.body()!!.data as List<*>?
        feedbackState.value = feedbacks
    } else {
        Timber.e("response: " + response.message())
    }
}
