/*
 * Deletes the timer task whose id is held in timerTaskIdState. On success it asks TimerTaskPage to
 * refresh the dialog and visible-list state, and it logs the message on failure.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TimerTaskData
import timber.log.Timber

suspend fun deleteTimerTaskJob(
    timerTaskIdState: MutableState<String>,
    dialogState: MutableIntState,
    visibleState: MutableState<List<TimerTaskData>?>
) {
    val response = RetrofitManger.billApi.delUserTimerTask(timerTaskIdState.value)
    if (response.isSuccessful && response.body() != null) {
        // This runs only when the response succeeded and carried a body.
        TimerTaskPage.refreshTaskCount(dialogState, visibleState)
    } else {
        Timber.e("response: ${response.message()}")
    }
    // The event is tracked after the delete call, whether or not the delete succeeded.
    RetrofitManger.userApi.trackEvent(51)
}
