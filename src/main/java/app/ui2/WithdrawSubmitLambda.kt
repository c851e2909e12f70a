/*
 * Submits a withdrawal for the amount held in shared state, calling the red-packet endpoint when
 * redPacketMode is set and the task endpoint otherwise. Each path reports through showMessage. A
 * success code also refreshes the view model, and a real-name message sets realnameRequired. Any
 * other reply shows the server message or a fallback. HTTP failures, missing bodies and exceptions
 * get generic retry messages, and errorTip is cleared afterwards in every case.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import timber.log.Timber as AppLogger
import com.valnoto.monkeyai.data.remote.RedPacketWithdrawApplyRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskWithdrawRequest
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import com.valnoto.monkeyai.data.remote.isTaskRealnameRequiredMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    /**
     * The MutableState fields are shared with the caller's UI, and every write to them, as well as
     * the view model refresh, is done on Dispatchers.Main.
     */
    private class WithdrawSubmitLambda(
    private val context: Context,
    private val amount: MutableState<String>,
    private val redPacketMode: Boolean,
    private val errorTip: MutableState<String?>,
    private val realnameRequired: MutableState<Boolean>,
    private val viewModel: WithdrawViewModel
) {
    suspend operator fun invoke() {
        if (redPacketMode) {
            try {
                val response = RetrofitManger.userApi.applyRedPacketWithdraw(
                    RedPacketWithdrawApplyRequest(amount.value, 2)
                )
                // The body is checked for null once here, and the later !! reads rely on that
                // check.
                if (response.isSuccessful && response.body() != null) {
                    when {
                        // The success code is tested before the real-name message, so a successful
                        // reply never raises the real-name flag.
                        isRedPacketApiSuccess(response.body()!!.code) -> {
                            showMessage(context, "已提交申请，审核通过后打款")
                            withContext(Dispatchers.Main) { viewModel.refreshBeforeSubmit() }
                        }

                        isTaskRealnameRequiredMessage(response.body()!!.message) -> {
                            withContext(Dispatchers.Main) { realnameRequired.value = true }
                        }

                        else -> {
                            showMessage(
                                context,
                                response.body()!!.message.ifBlank { "提现失败" }
                            )
                        }
                    }
                } else {
                    showMessage(context, "提现失败，请稍后重试")
                }
            } catch (e: Exception) {
                AppLogger.d(e, "applyRedPacketWithdraw error")
                showMessage(context, "网络错误，请稍后重试")
            } finally {
                // Runs after success, rejection or a caught exception alike, so the error tip is
                // cleared whatever the outcome.
                withContext(Dispatchers.Main) { errorTip.value = null }
            }
            // Returning here keeps the task endpoint from also being called in red-packet mode.
            return
        }
        try {
            val response = RetrofitManger.userApi
                .taskWithdrawApply(TaskWithdrawRequest(amount.value, 2))
            if (response.isSuccessful && response.body() != null) {
                when {
                    // Uses the same order of checks as the red-packet branch, but with the task
                    // success test and a shorter success text.
                    isTaskApiSuccess(response.body()!!.code) -> {
                        showMessage(context, "已提交申请！")
                        withContext(Dispatchers.Main) { viewModel.refreshBeforeSubmit() }
                    }

                    isTaskRealnameRequiredMessage(response.body()!!.message) -> {
                        withContext(Dispatchers.Main) {
                            realnameRequired.value = true
                        }
                    }

                    else -> {
                        showMessage(
                            context,
                            response.body()!!.message.ifBlank { "提现失败" }
                        )
                    }
                }
            } else {
                showMessage(context, "提现失败，请稍后重试")
            }
        } catch (e: Exception) {
            AppLogger.d(e, "submitWithdraw error")
            showMessage(context, "网络错误，请稍后重试")
        } finally {
            withContext(Dispatchers.Main) {
                errorTip.value = null
            }
        }
    }
}
