/*
 * Sends a JSON user-info object through updateUserInfo and reports the outcome with showMessage.
 * The stage picks one of three flows. These differ in which response codes count as success,
 * whether the server's message is shown, and whether exceptions are caught. invoke is a suspend
 * function, so it must run inside a coroutine.
 */
package app.ui2

import android.content.Context
import app.capture.showMessage
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

// Saves the given user info; stage picks one of the save flows (with or without error handling).
class UpdateUserInfoLambda(private val userInfo: JsonObject, private val context: Context, private val stage: Int) {
    suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> {
                try {
                    val response = RetrofitManger.userApi.updateUserInfo(userInfo)
                    // Checking for a null body first means the !! on the next line cannot throw.
                    if (response.isSuccessful && response.body() != null) {
                        val data = response.body()!!
                        // Stage 0 treats only code 0 as success; any other code shows the generic
                        // failure text.
                        if (data.code == 0) showMessage(context, "保存成功！") else showMessage(context, "保存失败")
                    } else {
                        showMessage(context, "网络错误，请稍后重试")
                    }
                } catch (e: Exception) {
                    Timber.d(e, "updateUserAlipayInfo error")
                    showMessage(context, "网络错误，请稍后重试")
                }
            }
            // Stages 1 and 3 accept code 0 or 200. For other codes the server message is shown
            // unless it is blank; code 500 with message "x" shows "x", with a blank message shows
            // the default.
            1, 3 -> {
                try {
                    val response = RetrofitManger.userApi.updateUserInfo(userInfo)
                    if (response.isSuccessful && response.body() != null) {
                        val data = response.body()!!
                        if (data.code == 0 || data.code == 200) {
                            showMessage(context, "保存成功！")
                        } else {
                            val msg = data.message
                            showMessage(context, if (msg.isBlank()) "保存失败" else msg)
                        }
                    } else {
                        showMessage(context, "网络错误，请稍后重试")
                    }
                } catch (e: Exception) {
                    Timber.d(e, "updateUserAlipayInfo error")
                    showMessage(context, "网络错误，请稍后重试")
                }
            }
            else -> {
                val response = RetrofitManger.userApi.updateUserInfo(userInfo)
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!
                    if (data.code == 0) showMessage(context, "保存成功！") else showMessage(context, "保存失败")
                } else {
                    // Logs the HTTP status message at error level before showing the network
                    // error.
                    Timber.e("response: ${response.message()}")
                    showMessage(context, "网络错误，请稍后重试")
                }
            }
        }
    }
}
