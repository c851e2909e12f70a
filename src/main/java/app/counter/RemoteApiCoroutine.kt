/*
 * Suspend helpers that call the remote APIs exposed by RetrofitManger. The plain fetch and check
 * functions return the API call's result unchanged and let exceptions reach the caller. The
 * member-info and red-packet helpers check the HTTP status, the body and the API's own result
 * code, log any exception and return a fallback instead.
 */
package app.counter

import app.capture.RedPacketInviteManager
import app.chat.ui.BackgroundTask
import com.valnoto.monkeyai.data.remote.MemberInfoData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Returns true only for counts above zero, so zero and negative counts give false.
 */
fun isPositive(count: Int): Boolean {
    val result = count > 0
    return result
}

/**
 * Sends an empty map as the payload and returns whatever chainApi.createIdentity returns.
 */
suspend fun createIdentity() = run {
    val payload = emptyMap<String, String>()
    RetrofitManger.chainApi.createIdentity(payload)
}

suspend fun claimReward() {
    RedPacketInviteManager.claimNewUserReward()
}

/**
 * Grants access only when the response is HTTP-successful, has a body and passes
 * isMemberApiSuccess, and the data has isMember set or a memberType of 1 or 2. Any exception is
 * logged and treated as no access.
 */
suspend fun fetchHasMemberAccess(): Boolean {
    return try {
        val response = RetrofitManger.userApi.getMemberInfo()
        if (response.isSuccessful && response.body() != null && isMemberApiSuccess(response.body()!!.code)) {
            val memberInfo = response.body()!!.data
            memberInfo.isMember || memberInfo.memberType == 1 || memberInfo.memberType == 2
        } else {
            false
        }
    } catch (exception: Exception) {
        AppLogger.logger.d(exception, "fetchHasMemberAccess error")
        false
    }
}

/**
 * Makes the same three checks as fetchHasMemberAccess, but returns the data itself. Null stands
 * for both a failed response and an exception, so callers cannot tell these apart.
 */
suspend fun fetchMemberInfo(): MemberInfoData? {
    return try {
        val response = RetrofitManger.userApi.getMemberInfo()
        if (response.isSuccessful && response.body() != null && isMemberApiSuccess(response.body()!!.code)) {
            response.body()!!.data
        } else {
            null
        }
    } catch (exception: Exception) {
        AppLogger.logger.d(exception, "fetchMemberInfo error")
        null
    }
}

/**
 * No status check or catch here, so network exceptions propagate to the caller.
 */
suspend fun fetchUserInfo() = RetrofitManger.userApi.getUserInfo()

suspend fun fetchChannelInfo() = RetrofitManger.userApi.getChannelInfo()

suspend fun fetchMonthHairIncome() = RetrofitManger.userApi.getMonthHairIncome()

suspend fun fetchTaskSquare() = RetrofitManger.shareMediaApi.getTaskSquare(1, 1)

suspend fun fetchSignInStatus() = RetrofitManger.userApi.getSignInStatus()

suspend fun fetchRedPacketHome() = RetrofitManger.userApi.getRedPacketHome()

suspend fun checkChannelAvailable() = RetrofitManger.videoApi.checkChannelAvailable()

/**
 * Returns nothing. A response that fails the checks is ignored without logging, and only
 * exceptions are logged.
 */
suspend fun checkRedPacketPopupAsync() {
    try {
        val response = RetrofitManger.userApi.getRedPacketHome()
        if (response.isSuccessful && response.body() != null && isRedPacketApiSuccess(response.body()!!.code)) {
            val data = response.body()!!.data
            // Hand the red packet data over on the main thread
            withContext(Dispatchers.Main) {
                BackgroundTask(data)
            }
        }
    } catch (exception: Exception) {
        AppLogger.logger.d(exception, "RedPacketPopupManager.checkAsync error")
    }
}
