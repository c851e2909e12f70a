/*
 * Fetches the red packet home data and passes it, with the years list and the new-user data to
 * show, to RedPacketLoader on the main thread. The network calls run on the caller's dispatcher,
 * and only the state hand-off is switched to Main. A failed HTTP response or a null body changes
 * no state. An API-level failure shows the server message when it is not blank, and any exception
 * is only logged.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.RedPacketInviteManager
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RedPacketHomeData
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.getSafeNewUser
import com.valnoto.monkeyai.data.remote.getSafeYears
import com.valnoto.monkeyai.data.remote.hasGiftPackage
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger

private suspend fun RedPacketHomeLoader(
    context: Context,
    loadingState: MutableState<Boolean>,
    homeState: MutableState<RedPacketHomeData?>,
    flagState: MutableState<RedPacketNewUserData?>,
    countState: MutableState<RedPacketNewUserData?>,
    yearsState: MutableState<Int>,
    userState: MutableState<Int>,
    retryState: MutableState<List<Int>>
) {
    try {
        // 加载红包首页信息
        val homeResp = RetrofitManger.userApi.getRedPacketHome()
        if (homeResp.isSuccessful && homeResp.body() != null) {
            val body = homeResp.body()!!
            // The body's code is checked separately from HTTP success, because a 2xx response can
            // still carry an error code.
            if (isRedPacketApiSuccess(body.code)) {
                val homeData = body.data
                val newUserData = getSafeNewUser(homeData)
                // 未含礼包且开启新用户时，重新获取新用户数据，取不到则沿用原数据
                val visibleNewUser = if (hasGiftPackage(newUserData) || !homeData.newUserEnabled) {
                    newUserData
                } else {
                    RedPacketInviteManager.grantNewUser() ?: newUserData
                }

                val yearsList = getSafeYears(homeData)
                // 切换到主线程更新UI
                withContext(Dispatchers.Main) {
                    RedPacketLoader(homeData, yearsList, visibleNewUser, loadingState, homeState, flagState, countState, yearsState, userState, retryState)
                }
            } else if (body.message.isNotBlank()) {
                showMessage(context, body.message)
            }
        }
    } catch (e: Exception) {
        // The exception is logged at debug level with the throwable attached, and loadingState is
        // left as it was.
        AppLogger.d(e, "loadRedPacketHome error")
        // 页面不显示提示弹窗，仅记录日志
    }
}
