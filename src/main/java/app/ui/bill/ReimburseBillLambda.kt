package app.ui.bill

import android.content.Context
import app.compose.runtime.MutableState2
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.SetBillReimburseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the current bill's reimburse value on the server, then passes the response to the shared
 * bill-action handling.
 */
suspend fun ReimburseBillLambda(
    reimburse: Long, currentBill: MutableState2<BillDetailData?>,
    context: Context, showFullScreenLoading: MutableState2<Boolean>,
    billId: String, showCategoryDialog: MutableState2<Boolean>,
    showDialogBillType: MutableState2<Int>, selectCategoryParent: MutableState2<String>,
    selectCategoryOne: MutableState2<BookLabel>, showRemarkDialog: MutableState2<Boolean>,
    textState: MutableState2<String>, errorMessage: MutableState2<String?>,
    showModifyDialog: MutableState2<Boolean>
) {
    // Requires currentBill to be non-null with a numeric id string; toLong throws
    // NumberFormatException otherwise. This request runs on the caller's dispatcher.
    val response = RetrofitManger.billApi.setBillReimburse(
        SetBillReimburseRequest(currentBill.value!!.id.toLong(), reimburse)
    )
    // The response is handled on the main thread because the handler writes dialog, loading and
    // error state.
    withContext(Dispatchers.Main) {
        billActionLambda(
            response = response, context = context, currentBill = currentBill,
            billId = billId, showModifyDialog = showModifyDialog, showDialogBillType = showDialogBillType,
            selectCategoryOne = selectCategoryOne, selectCategoryParent = selectCategoryParent,
            textState = textState, showRemarkDialog = showRemarkDialog, showCategoryDialog = showCategoryDialog,
            errorMessage = errorMessage, showFullScreenLoading = showFullScreenLoading
        )
    }
}
