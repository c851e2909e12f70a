/*
 * Fetches the problem list from the remote user API and publishes it into a Compose state holder,
 * so composables reading problemListState recompose with the new list; a non-successful or
 * bodiless response is only logged.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.logging.AppLogger
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

/**
 * 获取问题列表并更新 MutableState 的协程块。
 */
class ProblemListCoroutine(
    val problemListState: MutableState<List<GuideProblemBean>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val apiResp = RetrofitManger.userApi.getProblemList()
        if (apiResp.isSuccessful && apiResp.body() != null) {
            val result = apiResp.body()!!.data
            // A failed response never reaches this write, so the state keeps its previous list.
            problemListState.value = result
        } else {
            AppLogger.logger.e("response: " + apiResp.message())
        }
    }
}
