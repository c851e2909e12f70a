/*
 * Loads up to 20 invited users for a channel and writes the outcome into state holders: the user
 * list, the email12 minimums, the has-more flag and the next page value. The loading flag is
 * touched only when appending and is reset on every failure path, so an error never leaves the UI
 * loading.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess

private suspend fun loadInviteListJob(
    append: Boolean,
    channelId: Int,
    loadingState: MutableState<Boolean>,
    monthsState: MutableIntState,
    billsState: MutableIntState,
    inviteUsers: MutableState<List<Api.InvitedUserDto>>,
    hasMoreState: MutableState<Boolean>,
    pageState: MutableIntState
) {
    if (append) loadingState.value = true
    try {
        val response = RetrofitManger.userApi.getChannelInvitedUserList(channelId, 20)
        if (!response.isSuccessful || response.body() == null) {
            AppLogger.e("getChannelInvitedUserList: ${response.message()}")
            if (append) loadingState.value = false
            return
        }
        val res = response.body()!!
        if (!isMemberApiSuccess(res.code)) {
            AppLogger.e("getChannelInvitedUserList: ${res.message}")
            if (append) loadingState.value = false
            return
        }
        val newData = res.data

        // 从响应中读取 email12 最小值
        if (res.email12MinMonths > 0) monthsState.intValue = res.email12MinMonths
        // Each minimum is overwritten only by a positive value, so zero keeps the earlier one.
        if (res.email12MinBills > 0) billsState.intValue = res.email12MinBills

        if (append) {
            inviteUsers.value = inviteUsers.value + newData
            loadingState.value = false
        } else {
            inviteUsers.value = newData
        }
        // Fewer than the requested 20 rows ends paging: 13 rows clears hasMore, while 20 rows
        // keeps it and updates pageState.
        if (newData.size < 20) {
            hasMoreState.value = false
        } else {
            pageState.intValue = channelId + 1
        }
    } catch (e: Exception) {
        AppLogger.d(e, "loadInviteList error")
        if (append) loadingState.value = false
    }
}
