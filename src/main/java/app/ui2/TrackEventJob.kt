/*
 * Starts loading the share media task on a separate IO coroutine, passing it the seven states, and
 * then calls trackEvent on the user API.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackEventJob(
    val taskState: MutableIntState,
    val accountState: MutableState<*>,
    val platformState: MutableState<*>,
    val submitState: MutableState<*>,
    val imageState: MutableState<*>,
    val linkState: MutableState<*>,
    val loadingState: MutableState<*>
) {

    suspend fun run(scope: CoroutineScope) {
        // Started in its own IO scope, not as a child of [scope]
        CoroutineScope(Dispatchers.IO).launch {
            loadShareMediaTask(taskState, accountState, platformState, submitState, imageState, linkState, loadingState)
        }
        val api = RetrofitManger.userApi
        // The IO launch returns at once, so this call does not wait for the load, and cancelling
        // the caller does not stop the load.
        api.trackEvent(43)
    }
}
