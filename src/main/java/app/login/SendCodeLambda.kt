/*
 * Runs as a coroutine block that requests a verification code for the number in phoneState. Any
 * failure resets sendingState to false and shows a message: a thrown error, an unsuccessful or
 * empty response, or a non-zero code in the body. On success it only logs the body and leaves
 * sendingState as it is.
 */
package app.login

import android.content.Context
import app.capture.showMessage
import app.compose.runtime.MutableState2
import com.valnoto.monkeyai.data.remote.UserInfoApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class SendCodeLambda(
    private val api: UserInfoApi,
    private val context: Context,
    private val phoneState: MutableState2<String>,
    private val sendingState: MutableState2<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = phoneState.value
        val response = try {
            api.getMobilePhoneCode(value)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being reported as
            // a send failure.
            throw e
        } catch (e: Exception) {
            sendingState.value = false
            showMessage(context, "验证码发送失败")
            return
        }
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            if (data.code == 0) {
                AppLogger.logger.tag("LoginScreen")
                AppLogger.logger.debug("getMobilePhoneCode:${response.body()}")
            } else {
                sendingState.value = false
                showMessage(context, data.message)
            }
        } else {
            sendingState.value = false
            showMessage(context, "验证码发送失败")
        }
    }
}
