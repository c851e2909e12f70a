package app.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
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

// The task-centre withdraw page's parts: its loads, the submit, and the real-name notice.

/** The task-centre balance. */
suspend fun refreshBalance(balance: MutableState<TaskBalanceResponse>) {
    loadTaskBalance(balance)
}

/** The real-name status the withdrawals may need. */
suspend fun refreshIdentity(identity: MutableState<TaskIdentityData>) {
    try {
        val response = RetrofitManger.userApi.getTaskIdentityStatus()
        if (response.isSuccessful && response.body() != null && isTaskApiSuccess(response.body()!!.code)) {
            identity.value = response.body()!!.data
        }
    } catch (e: Exception) {
        Timber.d(e, "loadIdentityStatus error")
    }
}

/**
 * Applies for a task-centre withdrawal to Alipay. An accepted one shows 已提交申请！ and goes back; a refusal that
 * asks for real-name verification opens its notice, any other shows the server's message.
 */
fun submitWithdraw(
    context: Context,
    amount: MutableState<String>,
    loading: MutableState<Boolean>,
    showVerifyDialog: MutableState<Boolean>,
    navController: NavController,
) {
    loading.value = true
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.userApi.taskWithdrawApply(TaskWithdrawRequest(amount.value, 2))
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                when {
                    isTaskApiSuccess(body.code) -> {
                        showMessage(context, "已提交申请！")
                        withContext(Dispatchers.Main) { navController.popBackStack() }
                    }
                    isTaskRealnameRequiredMessage(body.message) -> withContext(Dispatchers.Main) { showVerifyDialog.value = true }
                    else -> showMessage(context, body.message.ifBlank { "提现失败" })
                }
            } else {
                showMessage(context, "提现失败，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.d(e, "submitWithdraw error")
            showMessage(context, "网络错误，请稍后重试")
        } finally {
            withContext(Dispatchers.Main) { loading.value = false }
        }
    }
}

/** The notice that a withdrawal over the threshold needs real-name verification first. */
@Composable
fun RealNameTipDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        WithdrawTaxNoticeContent(onClick = onConfirm)
    }
}
