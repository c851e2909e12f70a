/*
 * Loads one page of a list into shared state holders: mode 0 fetches the red packet friend list 20
 * at a time, and any other mode fetches the invite list 30 at a time. showLoading decides whether
 * loadingState is raised and cleared. It also decides whether the page is appended to dataState or
 * replaces it. A full page moves pagingState to page + 1, while a short one sets hasMoreState to
 * false.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import logging.AppLogger
import util.StringUtils

class LoadFriendsCoroutine(
    private val showLoading: Boolean,
    private val page: Int,
    private val loadingState: d0.u0_2<Boolean>,
    private val dataState: d0.u0_2<List<Any?>>,
    private val hasMoreState: d0.u0_2<Boolean>,
    private val pagingState: d0.s0_2,
    private val mode: Int,
) : suspend (D6.D_2) -> Unit {
    override suspend fun invoke(scope: D6.D_2) {
        when (mode) {
            0 -> loadRedPacketFriendList()
            else -> loadInviteList()
        }
    }

    suspend fun loadRedPacketFriendList() {
        if (showLoading) {
            loadingState.value = true
        }
        // The try covers the state updates as well as the request, so an exception anywhere is
        // logged and otherwise only clears loadingState when showLoading is set.
        try {
            val response = RetrofitManger.userApi.getRedPacketFriendList(page, 20)
            if (!response.isSuccessful || response.body() == null) {
                if (showLoading) {
                    loadingState.value = false
                }
                return
            }
            val body = response.body()!!
            // A successful HTTP response with a failing body.code ends without logging and without
            // touching dataState or hasMoreState.
            if (!isRedPacketApiSuccess(body.code)) {
                if (showLoading) {
                    loadingState.value = false
                }
                return
            }
            val list = body.data
            if (showLoading) {
                dataState.value = dataState.value + list
                loadingState.value = false
            } else {
                dataState.value = list
            }
            // A page shorter than 20 items means there is nothing more to load.
            if (list.size < 20) {
                hasMoreState.value = false
                return
            } else {
                (pagingState as d0.h1_2).i(page + 1)
                hasMoreState.value = true
                return
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e, "loadRedPacketFriendList error")
            if (showLoading) {
                loadingState.value = false
            }
        }
    }

    suspend fun loadInviteList() {
        if (showLoading) {
            loadingState.value = true
        }
        // Only the request is guarded here; the state updates below run outside the try.
        val response = try {
            RetrofitManger.userApi.getInviteList(page, 30)
        } catch (e: Exception) {
            AppLogger.logger.d(e, "loadInviteList error")
            if (showLoading) {
                loadingState.value = false
            }
            return
        }
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data as List<Any?>
            if (showLoading) {
                dataState.value = dataState.value + data
                loadingState.value = false
            } else {
                dataState.value = data
            }
            // Unlike the friend list, a full page here advances pagingState but leaves
            // hasMoreState as it was.
            if (data.size < 30) {
                hasMoreState.value = false
            } else {
                (pagingState as d0.h1_2).i(page + 1)
            }
        } else {
            AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
            if (showLoading) {
                loadingState.value = false
            }
        }
    }
}
