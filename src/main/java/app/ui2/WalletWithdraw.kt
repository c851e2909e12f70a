package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import com.valnoto.monkeyai.data.remote.TaskWithdrawRequest
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import com.valnoto.monkeyai.data.remote.isTaskRealnameRequiredMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Reads the task-centre balance (red-packet rewards are credited there) into [balance]. */
suspend fun refreshBalance(balance: MutableState<TaskBalanceResponse>) {
    try {
        val resp = RetrofitManger.userApi.getTaskBalance()
        val body = resp.body()
        if (resp.isSuccessful && body != null && isTaskApiSuccess(body.code)) balance.value = body
    } catch (e: Exception) {
        Timber.d(e, "refreshBalance error")
    }
}

/** Reads the real-name status into [identity]. */
suspend fun refreshIdentity(identity: MutableState<TaskIdentityData>) {
    try {
        val resp = RetrofitManger.userApi.getTaskIdentityStatus()
        val body = resp.body()
        if (resp.isSuccessful && body != null && isTaskApiSuccess(body.code)) identity.value = body.data
    } catch (e: Exception) {
        Timber.d(e, "refreshIdentity error")
    }
}

/**
 * Applies for a withdrawal of [amount]; a real-name requirement opens the real-name prompt, success goes back.
 * [loading] stays true while the request runs.
 */
fun submitWithdraw(
    context: Context,
    amount: MutableState<String>,
    loading: MutableState<Boolean>,
    showVerifyDialog: MutableState<Boolean>,
    navController: NavController,
) {
    loading.value = true
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val response = withContext(Dispatchers.IO) { RetrofitManger.userApi.taskWithdrawApply(TaskWithdrawRequest(amount.value, 2)) }
            val body = response.body()
            when {
                !response.isSuccessful || body == null -> context.showMessage("提现失败，请稍后重试")
                isTaskApiSuccess(body.code) -> {
                    context.showMessage("已提交申请！")
                    amount.value = ""
                    navController.popBackStack()
                }
                isTaskRealnameRequiredMessage(body.message) -> showVerifyDialog.value = true
                else -> context.showMessage(body.message.ifBlank { "提现失败" })
            }
        } catch (e: Exception) {
            Timber.d(e, "submitWithdraw error")
            context.showMessage("网络错误，请稍后重试")
        } finally {
            loading.value = false
        }
    }
}
