/*
 * Loads one policy news detail by id and writes it into Compose state, or leaves the screen on any
 * failure. fetch is meant to run off the main thread, and every state write, message and
 * navigation call is switched to Dispatchers.Main. On success it stores the detail and clears the
 * loading flag. Every other outcome clears the flag, shows a message and pops the back stack.
 */
package app.policy

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PolicyNewsDetailFetcher(private val newsId: Long, private val policyState: MutableState<PolicyNewsDetailData?>,
                              private val isLoading: MutableState<Boolean>, private val context: Context, private val navigator: NavController) {
    suspend fun fetch() {
        try {
            val details = RetrofitManger.policyNewsApi.getDetail(this.newsId)
            if (details.isSuccessful()) {
                if (details.body() != null) {
                    // Success needs three things: an HTTP success response, a non-null body, and a
                    // body code of 0. If any check fails, control falls through to the failure
                    // path below.
                    val codeOk = details.body()!!.code == 0x0
                    if (codeOk) {
                        val detailData = details.body()!!.data as PolicyNewsDetailData
                        withContext(Dispatchers.Main) { policyState.value = detailData; isLoading.value = false }
                        return
                    }
                }
            }
            Timber.e((("policyNews detail failed: code=" + details.body()?.code) + " msg=") + details.body()?.message)
            withContext(Dispatchers.Main) { isLoading.value = false; context.showMessage(details.body()?.message ?: "政策动态不存在"); navigator.popBackStack() }
        } catch (e: Exception) {
            Timber.d(e, "policyNews detail error")
            withContext(Dispatchers.Main) { isLoading.value = false; context.showMessage("加载失败: ${e.message}"); navigator.popBackStack() }
        }
    }
}
