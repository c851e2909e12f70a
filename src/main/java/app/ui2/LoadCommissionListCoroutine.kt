/*
 * Loads one page of channel commissions, 20 per page, into state owned by the caller, replacing
 * the list or appending to it depending on isLoadMore. The matching spinner flag is raised first
 * and lowered in finally. pageState moves on only when a full page suggests more records exist.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import timber.log.Timber

suspend fun loadCommissionList(
    isLoadMore: Boolean,
    currentPage: Int,
    contextt: Context,
    onLoadingMoreChange: (Boolean) -> Unit,
    onFirstLoadingChange: (Boolean) -> Unit,
    commissionListState: MutableState<List<ChannelCommissionItem>>,
    hasMoreState: MutableState<Boolean>,
    pageState: MutableIntState
) {
    // Each call uses only one of the two callbacks, and the finally block clears that same one.
    if (isLoadMore) {
        onLoadingMoreChange(true)
    } else {
        onFirstLoadingChange(true)
    }
    try {
        val response = RetrofitManger.userApi.getChannelCommissionList(currentPage, 20, status = -1)
        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!
            val isApiSuccess = isMemberApiSuccess(apiResponse.code)
            if (isApiSuccess) {
                val list = apiResponse.data
                val newList = if (isLoadMore) {
                    commissionListState.value + list
                } else {
                    list
                }
                commissionListState.value = newList
                // Example: page 3 returns 20 items, so hasMore is true and the page becomes 4; if
                // it returns 7, hasMore is false and the page stays 3.
                hasMoreState.value = list.size >= 20
                if (hasMoreState.value) pageState.intValue = currentPage + 1
            } else {
                // Each failure path stops paging; the message is shown only on a first load, so a
                // failed load-more stays silent.
                hasMoreState.value = false
                if (!isLoadMore) showMessage(contextt, apiResponse.message.ifBlank { "加载失败" })
                Timber.e("loadCommissionList: ${apiResponse.message}")
            }
        } else {
            hasMoreState.value = false
            Timber.e("loadCommissionList: ${response.message()}")
        }
    } catch (e: Exception) {
        hasMoreState.value = false
        Timber.d(e, "loadCommissionList error")
    } finally {
        if (isLoadMore) {
            onLoadingMoreChange(false)
        } else {
            onFirstLoadingChange(false)
        }
    }
}
