/*
 * Sends two user requests: a channel withdrawal for the entered value, and creation of an on-chain
 * identity. Each calls showMessage for success, a rejected response or an exception. On success it
 * navigates away: back for a withdrawal, and to myAssets after identity creation.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.data.remote.ChannelWithdrawRequest
import com.valnoto.monkeyai.data.remote.CreateIdentityData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.capture.showMessage


/**
 * A withdrawal counts as accepted only when HTTP succeeds, a body is present and
 * isMemberApiSuccess accepts its code. An accepted HTTP reply with a rejected code shows the
 * server message, or a default text when that message is blank.
 */
suspend fun submitWithdraw(
    context: Context,
    inputState: MutableState<String>,
    navController: androidx.navigation.NavController
) {
    try {
        val response = RetrofitManger.userApi.channelWithdrawApply(ChannelWithdrawRequest(inputState.value))
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (isMemberApiSuccess(body.code)) {
                context.showMessage("已提交申请！")
                // The back-stack change is switched to the main dispatcher, so the caller's
                // dispatcher does not matter for navigation.
                withContext(Dispatchers.Main) {
                    navController.popBackStack()
                }
            } else {
                context.showMessage(body.message.ifBlank { "提现失败" })
            }
        } else {
            context.showMessage("提现失败，请稍后重试")
        }
    } catch (e: Exception) {
        Timber.d(e, "submitWithdraw error")
        context.showMessage("网络错误，请稍后重试")
    }
}

private suspend fun createChainIdentity(
    context: Context,
    userState: MutableState<UserData?>,
    navController: NavHostController
) {
    try {
        // Only the request runs on IO. The state update and navigate call after it run on the
        // caller's dispatcher.
        withContext(Dispatchers.IO) { RetrofitManger.chainApi.createIdentity() }.let { response ->
            if (response.isSuccessful && response.body() != null && isMemberApiSuccess(response.body()!!.code)) {
                context.showMessage("链上身份创建成功")
                // If userState holds null, the copy stays null. A missing or differently typed
                // data payload leaves chainAddress as an empty string.
                userState.value = userState.value?.copy(
                    isChainIdentity = true,
                    chainAddress = (response.body()?.data as? CreateIdentityData)?.chainAddress ?: ""
                )
                navController.navigate("myAssets")
            } else {
                context.showMessage("创建失败：${response.message()}")
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "创建链上身份失败")
        context.showMessage("网络错误，请稍后重试")
    }
}
