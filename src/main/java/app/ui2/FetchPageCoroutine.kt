/*
 * Loads one page of L1 asset groups and merges it into Compose state held by the caller. A refresh
 * requests page 1 and replaces the list; a load-more requests the next page and appends to it. The
 * request runs on Dispatchers.IO. isRefreshing or isLoadingMore is set for the duration and
 * cleared in finally, even on failure. currentPage advances only after a successful response.
 */
package app.ui2

import com.valnoto.monkeyai.data.local.PlatformType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.valnoto.monkeyai.data.remote.MyAssetGroup
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response
import timber.log.Timber
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun fetchPageCoroutine(
    isRefresh: Boolean,
    platformType: Int,
    isRefreshing: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    currentPage: MutableIntState,
    allItems: MutableState<List<Any?>>,
    hasMore: MutableState<Boolean>
) {
    try {
        if (isRefresh) {
            isRefreshing.value = true
        } else {
            isLoadingMore.value = true
        }
        try {
            val apiChannel = PlatformType.apiChannelValue(platformType)
            // If currentPage is 3, a load-more requests page 4; a refresh always requests page 1,
            // whatever the counter holds.
            val page = if (isRefresh) 1 else currentPage.intValue + 1

            val resp = withContext(Dispatchers.IO) {
                fetchL1ListPage(page, apiChannel) as Response<ResponseData<List<MyAssetGroup>>>
            }


            if (resp.isSuccessful && resp.body() != null) {
                val items = resp.body()!!.data ?: emptyList()
                allItems.value = if (isRefresh) items else allItems.value + items
                // A null data field becomes an empty list, so the list is left unchanged and
                // hasMore turns false, which ends pagination.
                hasMore.value = !items.isNullOrEmpty()
                currentPage.intValue = page
            } else {
                // A failed response or a thrown exception also clears hasMore, so paging stops
                // until a later successful load sets it again.
                hasMore.value = false
                val msg = resp.body()?.message ?: resp.message()
                Timber.d("获取L1列表失败: $msg")
            }
        } catch (e: Exception) {
            Timber.e(e, "获取L1列表失败")
            hasMore.value = false
        }
    } finally {
        // This clears only the flag set at entry, so a refresh and a load-more running at once do
        // not reset each other's indicator.
        if (isRefresh) {
            isRefreshing.value = false
        } else {
            isLoadingMore.value = false
        }
    }
}
