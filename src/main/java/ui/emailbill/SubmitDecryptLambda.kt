/*
 * Submits a bill's unzip password, then follows the outcome by polling the bill detail from a
 * coroutine in viewModelScope, so this function returns before the result is known. State moves
 * through uiState: isDecrypting is set before the request and cleared on every outcome below, and
 * once polling ends the current tab's bills are reloaded.
 */
package ui.emailbill

import androidx.lifecycle.viewModelScope
import app.capture.RedPacketNotifyState
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.DecryptRequest
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun SubmitDecryptLambda(viewModel: EmailImportViewModel, billId: String, password: String) {
    // Without member data the user only gets a toast, and no request is sent.
    if (!MemberPurchaseUtils.awaitMemberData()) {
        viewModel.uiState.update { it.copy(toastMessage = "开通会员后即可上传解析账单") }
        return
    }
    // Clearing decryptError here keeps a message from an earlier attempt from showing while this
    // one runs.
    viewModel.uiState.update { it.copy(isDecrypting = true, decryptError = null) }
    try {
        val response = viewModel.api.decryptBill(DecryptRequest(billId, password, 1))
        if (response.isSuccessful) {
            viewModel.uiState.update { it.copy(showPasswordDialog = false) }
            // Start polling
            viewModel.viewModelScope.launch {
                // The delay comes before each check, so the first check is 5 seconds after
                // submission and the last after 300 seconds; an unsuccessful or empty response
                // just moves on to the next round.
                for (poll in 0 until 60) { // 最多轮询5分钟 (60 * 5秒)
                    delay(5000)
                    try {
                        val pollResp = viewModel.api.getBillDetail(billId)
                        if (pollResp.isSuccessful && pollResp.body() != null) {
                            val detail = pollResp.body()!!.data as EmailBillDetail
                            // Status 20 keeps the loop going, and any other status ends it. Status
                            // 10 reopens the password dialog for this bill with failReason, or a
                            // default text when that is empty. Status 30 also shows the notify
                            // dialog after a 1.2-second pause.
                            if (detail.status != 20) {
                                if (detail.status == 10) {
                                    val errMsg = detail.failReason.ifEmpty { "解压密码错误，请重新输入" }
                                    viewModel.uiState.update { it.copy(isDecrypting = false, showPasswordDialog = true, decryptError = errMsg, selectedBillId = billId) }
                                } else {
                                    viewModel.uiState.update { it.copy(isDecrypting = false) }
                                    if (detail.status == 30) {
                                        delay(1200)
                                        RedPacketNotifyState.dispatchNotifyDialog()
                                    }
                                }
                                viewModel.loadBills(viewModel.uiState.value.currentTab)
                                return@launch // 终止轮询
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("pollBillStatus error: ${e.message}")
                    }
                }
                // 循环正常结束（超时）
                viewModel.uiState.update { it.copy(isDecrypting = false, toastMessage = "解压超时，请下拉刷新查看结果") }
                viewModel.loadBills(viewModel.uiState.value.currentTab)
            }
        } else {
            // Codes 409 and 429 get fixed messages; other codes use the body's message when there
            // is one.
            val errMsg = when (response.code()) {
                409 -> "当前状态不允许解压"
                429 -> "操作过于频繁，请稍后再试"
                else -> response.body()?.message ?: "解压失败"
            }
            viewModel.uiState.update { it.copy(isDecrypting = false, decryptError = errMsg) }
        }
    } catch (e: Exception) {
        viewModel.uiState.update { it.copy(isDecrypting = false, decryptError = e.message ?: "网络异常") }
        Timber.e("submitDecrypt error: ${e.message}")
    }
}
