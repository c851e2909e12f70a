/*
 * Runs after a bill action's request returns: it clears the busy flag, picks a success and a
 * failure message by label, and then either shows the success message and reloads the bill detail
 * into the nine detail states, or shows an error. The busy flag is cleared before the response is
 * checked, so it is reset on both outcomes.
 */
package app.ui.bill

import android.content.Context
import app.capture.CommonUtilsKt
import app.ui3.BillDetailScreenKt2
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response

// Coroutine lambdas for the bill detail actions
class BillActionLambda(
    private val response: Response<*>,
    private val context: Context,
    private val busyState: d0.u0_2,
    private val billId: String,
    private val detailState1: d0.u0_2,
    private val detailState2: d0.u0_2,
    private val detailState3: d0.u0_2,
    private val detailState4: d0.u0_2,
    private val detailState5: d0.u0_2,
    private val detailState6: d0.u0_2,
    private val detailState7: d0.u0_2,
    private val detailState8: d0.u0_2,
    private val detailState9: d0.u0_2,
    private val label: Int,
) {
suspend fun invokeSuspend() {
    BillDetailScreenKt2.setBusy(busyState, false)

    // 根据 label 选择成功/失败提示
    val (successMessage, errorMessage) = when (label) {
        0 -> "已取消报销" to "操作失败"
        1 -> "已确认为已报销" to "操作失败"
        else -> "设置成功" to "设置失败"
    }

    // 检查响应并相应地更新 UI
    if (response.isSuccessful() && (response.body() as ResponseData<*>?)?.code == 0) {
        CommonUtilsKt.showMessage(context, successMessage)
        // 重新加载最新数据
        BillDetailScreenKt2.loadBillDetail(
            billId,
            detailState1,
            detailState2,
            detailState3,
            detailState4,
            detailState5,
            detailState6,
            detailState7,
            detailState8,
            detailState9
        )
    } else {
        // The server's message is preferred; the label-based fallback is used only when the body
        // or its message is null.
        val errorMsg = (response.body() as ResponseData<*>?)?.message ?: errorMessage
        CommonUtilsKt.showMessage(context, errorMsg)
    }

    }
}
