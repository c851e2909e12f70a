/*
 * Fetches one page of 20 policy news items and writes the outcome into Compose state holders owned
 * by the screen. On success the data, page number and refresh flag go to applyPolicyNewsPage. Any
 * other outcome, including a thrown exception, leaves the list untouched and only clears the
 * loading flags. Every state write runs on the main dispatcher.
 */
package app.policy

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads one page of policy news from the server.
 */
internal class PolicyNewsLoader(
    private val page: Int,
    private val refresh: Boolean,
    private val newsItems: MutableState<List<PolicyNewsItem>>,
    private val currentPage: MutableIntState,
    private val totalCount: MutableIntState,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val isLoadingMore: MutableState<Boolean>,
) {
    suspend fun load() {
        try {
            val resp = RetrofitManger.policyNewsApi.getList(page, 20)
            // An HTTP success alone is not enough: the body must also be present and report code 0
            // before its data is used.
            if (resp.isSuccessful && resp.body() != null) {
                if (resp.body()!!.code == 0) {
                    val data = resp.body()!!.data
                    withContext(Dispatchers.Main) {
                        applyPolicyNewsPage(
                            refresh, page, data, newsItems, currentPage, totalCount,
                            isLoading, isRefreshing, isLoadingMore
                        )
                    }
                    // Returning here keeps a successful load from falling through to the failure
                    // path that clears the flags.
                    return
                }
            }
            Timber.e("policyNews list failed: ${resp.message()}")
            // All three flags are cleared, whichever one started this load, so no spinner, refresh
            // indicator or load-more state stays on after a failed request.
            withContext(Dispatchers.Main) {
                isLoading.value = false
                isRefreshing.value = false
                isLoadingMore.value = false
            }
        } catch (e: Exception) {
            Timber.d(e, "policyNews list error")
            withContext(Dispatchers.Main) {
                isLoading.value = false
                isRefreshing.value = false
                isLoadingMore.value = false
            }
        }
    }
}
