/*
 * Performs a daily sign-in as a coroutine block: it reads the current status, calls the sign-in
 * API only when today is not yet signed, refreshes the status and the hair amount after success,
 * and finally clears the signingIn flag after a fixed pause.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.logging.AppLogger
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.SignInStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 签到协程。
 * 已签到时跳过；未签到时调签到 API，成功后刷新签到状态，并上报事件；然后等待 3 秒后重置。
 */
class SignInCoroutine(
    val signInState: MutableState<SignInStatus?>,
    val hairAmount: MutableState<String>,
    val signingIn: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var status = signInState.value
        // signInState must already hold a status; a null value throws here before any request is
        // made.
        if (status!!.todaySigned) {
            // 已签到，跳过
        } else {
            // 未签到，调签到 API
            try {
                val signInResp = RetrofitManger.userApi.signIn()
                if (signInResp.isSuccessful && signInResp.body() != null) {
                    // The status refresh runs in a new IO scope rather than the caller's, so it is
                    // not cancelled along with this block.
                    CoroutineScope(Dispatchers.IO).launch { loadSignInStatus(signInState) }
                    SignInScreen.loadSignInStatus(hairAmount)
                } else {
                    AppLogger.logger.e("response: " + signInResp.message())
                }
                // Runs after both a successful and an unsuccessful response, but is skipped when
                // signIn itself throws.
                RetrofitManger.userApi.trackEvent(30)
            } catch (e: CancellationException) {
                // Rethrown so cancellation still stops the coroutine instead of being logged as a
                // request failure.
                throw e
            } catch (e: Exception) {
                AppLogger.logger.e("sign in request failed: " + e.message)
            }
        }
        // 3 秒后重置
        delay(3000L)
        // Reached on every path that does not throw, so the flag stays set for three seconds even
        // after an already-signed or failed attempt.
        signingIn.value = false
    }
}
