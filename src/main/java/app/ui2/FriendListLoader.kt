package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.InviteData
import com.valnoto.monkeyai.data.remote.RedPacketFriendItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import timber.log.Timber

/**
 * Source form of LoadFriendsCoroutine (mode 0): one page of 20 invited friends. With [showLoading] the page is
 * appended (a "load more"), otherwise it replaces the list; a short page ends paging.
 */
suspend fun loadRedPacketFriendList(
    showLoading: Boolean,
    page: Int,
    loadingState: MutableState<Boolean>,
    dataState: MutableState<List<RedPacketFriendItem>>,
    hasMoreState: MutableState<Boolean>,
    pagingState: MutableIntState,
) {
    if (showLoading) loadingState.value = true
    try {
        val response = RetrofitManger.userApi.getRedPacketFriendList(page, 20)
        val body = response.body()
        if (!response.isSuccessful || body == null || !isRedPacketApiSuccess(body.code)) return
        val list = body.data
        dataState.value = if (showLoading) dataState.value + list else list
        hasMoreState.value = list.size >= 20
        if (list.size >= 20) pagingState.intValue = page + 1
    } catch (e: Exception) {
        Timber.d(e, "loadRedPacketFriendList error")
    } finally {
        if (showLoading) loadingState.value = false
    }
}

/** Source form of LoadFriendsCoroutine (other modes): one page of 30 invitation records. */
suspend fun loadInviteList(
    showLoading: Boolean,
    page: Int,
    loadingState: MutableState<Boolean>,
    dataState: MutableState<List<InviteData>>,
    hasMoreState: MutableState<Boolean>,
    pagingState: MutableIntState,
) {
    if (showLoading) loadingState.value = true
    try {
        val response = RetrofitManger.userApi.getInviteList(page, 30)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            dataState.value = if (showLoading) dataState.value + body.data else body.data
            hasMoreState.value = body.data.size >= 30
            if (body.data.size >= 30) pagingState.intValue = page + 1
        } else {
            Timber.e("response: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "loadInviteList error")
    } finally {
        if (showLoading) loadingState.value = false
    }
}
