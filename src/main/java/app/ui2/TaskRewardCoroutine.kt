/*
 * Claims the reward for taskId. On success it refreshes rewardState through loadHair and reloads
 * the task list. Event 31 is tracked whether or not the claim succeeds.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.TaskData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun taskRewardCoroutine(
    taskId: String,
    rewardState: MutableState<String>,
    pageState: MutableState<List<TaskData>>,
) {
    val response = RetrofitManger.userApi.getTaskReward(JsonObject()
        .apply { addProperty("taskId", taskId) })
    if (response.isSuccessful && response.body() != null) {
        loadHair(rewardState)
        // The task list reload runs in its own IO coroutine, so this function continues to the
        // tracking call without waiting for it.
        CoroutineScope(Dispatchers.IO).launch { loadTaskList(pageState) }
    } else {
        Timber.e("response: " + response.message())
    }
    // This runs after both branches, including when the request fails.
    RetrofitManger.userApi.trackEvent(31)
}
